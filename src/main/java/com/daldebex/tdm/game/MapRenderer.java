/*
 * Loads a level's Tiled map, scales it to cover the game area and keeps all map state in static
 * fields shared across the game. load must run first: it sets the camera, tile sizes and scale,
 * builds the walking and flying navigation grids with their A* finders, and calls
 * findMapComponents to locate the start and finish tiles and mark buildable cells. Towers live in
 * a grid array indexed [x][y], filled by addTower and cleared by removeTower. selectCell drives
 * the selection overlay and the tower menu flag. gridToPosition and positionToGrid convert between
 * tile cells and scaled world coordinates, and update draws the map each frame.
 */
package com.daldebex.tdm.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.daldebex.tdm.TdmGame;
import com.daldebex.tdm.game.levels.LevelManager;
import com.daldebex.tdm.game.tower.ITower;

import org.xguzm.pathfinding.gdxbridge.NavTmxMapLoader;
import org.xguzm.pathfinding.gdxbridge.NavigationTiledMapLayer;
import org.xguzm.pathfinding.grid.GridCell;
import org.xguzm.pathfinding.grid.finders.AStarGridFinder;

public class MapRenderer {
    /**
     * Grid cells of the start and finish tiles, set by findMapComponents; null until a map with
     * those tiles is loaded.
     */
    public static Vector2 startNode;
    public static Vector2 finishNode;
    public static AStarGridFinder<GridCell> pathFinder;
    public static AStarGridFinder<GridCell> flyFinder;
    public static Boolean[][] buildableAreas;
    public static GameCamera camera;
    public static World world;

    /**
     * Last cell marked by selectCell, in grid units; addTower uses it when given no position.
     */
    public static Vector2 selectedCell;

    public static ITower[][] towers;
    public static Vector2 towerMenuRealPos;

    public static Vector2 towerMenuPos;
    /**
     * Set true by selectCell only when an empty buildable cell is picked.
     */
    public static Boolean openTowerMenu = false;
    public static Boolean openUpgradeMenu = false;
    /**
     * mapWidth and mapHeight count tiles, the tilePixel sizes are unscaled, and the mapPixel sizes
     * hold the scaled size after load.
     */
    public static int mapWidth, mapHeight, tilePixelWidth, tilePixelHeight, mapPixelWidth, mapPixelHeight;
    public static NavigationTiledMapLayer pathLayer, flyLayer;
    public static CameraDetector cameraDetector;

    private static TiledMap tiledMap;
    private static OrthogonalTiledMapRenderer tiledMapRenderer;
    /**
     * Scale factor applied to every tile; world coordinates equal tile pixels times this.
     */
    public static float mapRatio;
    private static Texture rangeTexture;

    public static void load(Integer level, GameCamera camera) {
        MapRenderer.camera = camera;
        tiledMap = new TmxMapLoader().load("maps/" + LevelManager.getInstance().getLevel(level-1).mapName);

        MapProperties prop = tiledMap.getProperties();
        mapWidth = prop.get("width", Integer.class);
        mapHeight = prop.get("height", Integer.class);
        tilePixelWidth = prop.get("tilewidth", Integer.class);
        tilePixelHeight = prop.get("tileheight", Integer.class);
        mapPixelWidth = mapWidth * tilePixelWidth;
        mapPixelHeight = mapHeight * tilePixelHeight;

        // The larger ratio is taken so the scaled map covers the game area in both directions: a
        // 640x480 map in a 1280x720 area gives 1.5 and 2, so the ratio is 2 and the map becomes
        // 1280x960.
        Float hr = TdmGame.GAME_HEIGHT / mapPixelHeight;
        Float wr = TdmGame.GAME_WIDTH / mapPixelWidth;
        mapRatio = Math.max(hr, wr);

        // Compound assignment truncates back to int, so these pixel sizes stay whole numbers.
        mapPixelWidth *= mapRatio;
        mapPixelHeight *= mapRatio;

        // The unit scale makes the renderer draw each tile mapRatio times larger, matching
        // gridToPosition.
        tiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap, mapRatio);
        tiledMapRenderer.setView(camera);
        cameraDetector = new CameraDetector();

        // The navigation grids come from the file named by the level number, while the displayed
        // map is named by the LevelManager entry at index level-1, so level counts from 1.
        TiledMap pathMap = new NavTmxMapLoader().load("maps/lvl"+level.toString()+".tmx");
        TiledMap flyMap =
                new NavTmxMapLoader("flyable",
                        "walkable", "0").load("maps/lvl"+level.toString()+".tmx");

        pathLayer = (NavigationTiledMapLayer) pathMap.getLayers().get("navigation");
        // The second loader was built with the layer name flyable, which is the layer read back
        // here for flying units.
        flyLayer = (NavigationTiledMapLayer) flyMap.getLayers().get("flyable");
        // Only the grids are kept, so the maps' tileset textures are released.
        pathMap.dispose();
        flyMap.dispose();

        pathFinder = new AStarGridFinder<GridCell>(GridCell.class);
        flyFinder = new AStarGridFinder<GridCell>(GridCell.class);

        // Both arrays are indexed [x][y] in tiles; findMapComponents needs them allocated before
        // it fills buildableAreas.
        buildableAreas = new Boolean[mapWidth][mapHeight];    // true - buildable
        towers = new ITower[mapWidth][mapHeight];
        findMapComponents();
    }

    /**
     * Tile ids on the startfinish layer that mark where units enter and leave; getTileNumber is
     * compared with each cell's tile id.
     */
    public  enum TileTypes {
        START(16),
        FINISH(19);

        private int value;
        TileTypes(int tileNumber) {
            this.value = tileNumber;
        }
        public int getTileNumber() {
            return value;
        }
    }

    /**
     * Scans every cell of the startfinish, navigation and agacfalan layers, which must all exist
     * in the map. If several start or finish tiles exist, the one visited last, scanning x then y,
     * wins.
     */
    public static void findMapComponents(){
        TiledMapTileLayer startFinish = (TiledMapTileLayer) tiledMap.getLayers().get("startfinish");
        TiledMapTileLayer upperLayer = (TiledMapTileLayer) tiledMap.getLayers().get("navigation");
        TiledMapTileLayer agacfalan = (TiledMapTileLayer) tiledMap.getLayers().get("agacfalan");
        for(int x = 0; x < mapWidth; x++) {
            for(int y = 0; y < mapHeight; y++) {
                TiledMapTileLayer.Cell cell = startFinish.getCell(x, y);
                TiledMapTileLayer.Cell upperCell = upperLayer.getCell(x, y);
                TiledMapTileLayer.Cell agacfalanCell = agacfalan.getCell(x, y);

                if (cell != null) {
                    if (cell.getTile().getId() == TileTypes.START.getTileNumber()) {
                        startNode = new Vector2(x, y);
                    } else if (cell.getTile().getId() == TileTypes.FINISH.getTileNumber()){
                        finishNode = new Vector2(x, y);
                    }
                }

                // A cell is buildable only when both the navigation layer and the agacfalan layer
                // are empty there.
                if(upperCell == null) {
                    if (agacfalanCell != null) {
                        buildableAreas[x][y] = false;
                    }
                    else {
                        buildableAreas[x][y] = true;
                    }
                } else {
                    buildableAreas[x][y] = false;
                }
            }
        }
    }

    /**
     * A null position means the cell last picked by selectCell, already in grid units; otherwise
     * the argument is a world position, e.g. (130,70) with 32-pixel tiles and ratio 2 gives cell
     * (2,1). Reassigning the parameter leaves MapRenderer.selectedCell unchanged, and a tower
     * already in that slot is overwritten.
     */
    public static void addTower(ITower tower, Vector2 selectedCell) {
        if(selectedCell == null ) {
            selectedCell = MapRenderer.selectedCell;
        } else {
            selectedCell = positionToGrid(selectedCell);
        }
        tower.setGridPos(selectedCell);
        towers[(int)selectedCell.x][(int)selectedCell.y] = tower;
    }

    /**
     * Clears the slot at the grid position addTower stored on the tower, so the tower must have
     * been placed through addTower.
     */
    public static void removeTower(ITower towerToRemove) {
        if (towerToRemove != null) {
            towers[(int) towerToRemove.getGridPos().x][(int) towerToRemove.getGridPos().y] = null;
        }
    }

    public static Batch getBatch() {
        return tiledMapRenderer.getBatch();
    }

    /**
     * Returns the lower-left corner of the cell in scaled world units: cell (2,1) with 32-pixel
     * tiles and ratio 2 gives (128,64).
     */
    public static Vector2 gridToPosition(Vector2 gridPos) {
        return new Vector2(gridPos.x * tilePixelWidth * mapRatio, gridPos.y * tilePixelHeight * mapRatio);
    }

    /**
     * intValue truncates toward zero, so a position just left of or below the map, such as x =
     * -10, still maps to column 0.
     */
    public static Vector2 positionToGrid(Vector2 worldPos) {
        Float xGrid =  worldPos.x / mapRatio / tilePixelWidth;
        Float yGrid =  worldPos.y / mapRatio / tilePixelHeight;
        return new Vector2(xGrid.intValue(), yGrid.intValue());
    }

    /**
     * Same conversion for a Vector3; z is ignored.
     */
    public static Vector2 positionToGrid(Vector3 worldPos) {
        Float xGrid =  worldPos.x / mapRatio / tilePixelWidth;
        Float yGrid =  worldPos.y / mapRatio / tilePixelHeight;
        return new Vector2(xGrid.intValue(), yGrid.intValue());
    }

    /**
     * Lower-left corner of the start tile; startNode must have been found by load.
     */
    public static Vector2 getStartPosition() {
        return gridToPosition(startNode);
    }

    public static void update() {
        // Resetting the view every frame keeps drawing in step with camera moves.
        tiledMapRenderer.setView(camera);
        tiledMapRenderer.render();
    }

    /**
     * cell is in grid units. Every branch clears the whole select layer, and only an empty
     * buildable cell gets the marker tile and opens the tower menu; the flag is cleared first so
     * picking a blocked or occupied cell closes the menu.
     */
    public static void selectCell(Vector2 cell) {

        TiledMapTileLayer selectionLayer = (TiledMapTileLayer) tiledMap.getLayers().get("select");
        TiledMapTileSet tileSet = tiledMap.getTileSets().getTileSet("tile2");
        TiledMapTileLayer.Cell select = new TiledMapTileLayer.Cell();

        openTowerMenu = false;

        if (!buildableAreas[(int) cell.x][ (int) cell.y]) {
            for(int x = 0; x < mapWidth; x++) {
                for (int y = 0; y < mapHeight; y++) {
                    selectionLayer.setCell(x, y, null);
                }
            }
            return;
        }

        if (MapRenderer.towers[(int) cell.x][ (int) cell.y] == null) {
            for(int x = 0; x < mapWidth; x++)
                for(int y = 0; y < mapHeight; y++) {
                    selectionLayer.setCell(x, y, null);
                }

            openTowerMenu = true;
            select.setTile(tileSet.getTile(17));
            selectionLayer.setCell((int) cell.x, (int) cell.y, select);
            // The caller's vector itself is stored, not a copy, so changing it later moves the
            // selection.
            MapRenderer.selectedCell = cell;

        } else {
            for(int x = 0; x < mapWidth; x++)
                for(int y = 0; y < mapHeight; y++) {
                    selectionLayer.setCell(x, y, null);
                }

        }
    }

    public static Texture getRangeTexture() {
        // Loaded once on demand and shared; dispose releases it and resets the field so the next
        // call loads it again.
        if( rangeTexture == null) {
            rangeTexture = new Texture(Gdx.files.internal("textures\\range-circle.png"));
        }
        return rangeTexture;
    }

    /**
     * The null checks let this run before load; the finders are dropped and the next load creates
     * new ones.
     */
    public static void dispose() {
        if (tiledMap != null) {
            tiledMap.dispose();
        }

        if (tiledMapRenderer != null) {
            tiledMapRenderer.dispose();
        }

        if (rangeTexture != null) {
            rangeTexture.dispose();
            rangeTexture = null;
        }

        pathFinder = null;
        flyFinder = null;
    }
}
