/*
 * Holds the running state of one level: money, health, score and end flags, the camera and sprite
 * batch, and a lazily built Ashley PooledEngine whose systems each receive this World. Setup runs
 * init, which builds the camera and loads the map, then createWorld, which reads the level's
 * health, money and saved high score and builds the engine with a spawner entity holding the
 * level's waves. The create methods assemble enemy, projectile and tower entities from components
 * and add them to the engine. Towers are also registered with MapRenderer, and an engine listener
 * unregisters them when their entity is removed.
 */
package com.daldebex.tdm.game;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.PooledEngine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.daldebex.tdm.TdmGame;
import com.daldebex.tdm.game.component.EnemyComponent;
import com.daldebex.tdm.game.component.FlyingComponent;
import com.daldebex.tdm.game.component.HealthComponent;
import com.daldebex.tdm.game.component.PositionComponent;
import com.daldebex.tdm.game.component.ProjectileComponent;
import com.daldebex.tdm.game.component.SoundComponent;
import com.daldebex.tdm.game.component.SpawnerComponent;
import com.daldebex.tdm.game.component.TankComponent;
import com.daldebex.tdm.game.component.TextureComponent;
import com.daldebex.tdm.game.component.TowerComponent;
import com.daldebex.tdm.game.component.WalkingComponent;
import com.daldebex.tdm.game.levels.Level;
import com.daldebex.tdm.game.levels.LevelManager;
import com.daldebex.tdm.game.system.FlyingSystem;
import com.daldebex.tdm.game.system.HealthSystem;
import com.daldebex.tdm.game.system.ProjectileSystem;
import com.daldebex.tdm.game.system.RenderSystem;
import com.daldebex.tdm.game.system.SoundSystem;
import com.daldebex.tdm.game.system.SpawnerSystem;
import com.daldebex.tdm.game.system.TankSystem;
import com.daldebex.tdm.game.system.TowerSystem;
import com.daldebex.tdm.game.system.WalkingSystem;
import com.daldebex.tdm.game.tower.ITower;
import com.daldebex.tdm.helper.DataHelper;

import java.util.ArrayList;
import java.util.Random;

public class World implements Disposable, Pool.Poolable {

    /**
     * One-based level number; LevelManager lookups subtract one, so level 1 reads index 0. The
     * default of 1 is what getEngine uses if it runs before init.
     */
    public Integer activeLevel = 1;
    GameCamera camera;
    PooledEngine engine;
    TdmGame game;
    /**
     * Starting value only; loadLevel replaces money and health with the level's own values.
     */
    public Integer money = 90;
    public Integer health = 10;
    public Integer highScore = 0;
    public Integer score = 0;
    public Integer star_1_limit = 0;
    public Integer star_2_limit = 0;
    public Integer star_3_limit = 0;
    /**
     * None of these flags is changed anywhere in this class.
     */
    public boolean pause = false;
    public boolean missionFailed = false;
    public boolean missionComplete = false;
    public boolean walkingFinish = false;
    public boolean spawnerFinish = false;
    public boolean flyingFinish = false;
    public int gameSpeed = 1;
    /**
     * Fetched when the World is constructed; loadLevel reads the saved high score from it.
     */
    Preferences pref = DataHelper.getInstance().getPref();
    public Array<ParticleEffectPool.PooledEffect> effectList = new Array<ParticleEffectPool.PooledEffect>();
    /**
     * Null until init runs.
     */
    Random rand;
    Viewport viewport;
    SpriteBatch gameBatch;
    private GameStage gameStage;

    public SpriteBatch getGameBatch() {
        return gameBatch;
    }

    public GameStage getGameStage() {
        return gameStage;
    }

    public void setGameStage(GameStage stage) {

        this.gameStage = stage;
    }

    /**
     * The camera must exist before MapRenderer.load, which receives it. The map is loaded from the
     * activeLevel parameter, and the field is only updated at the end.
     */
    public void init(TdmGame game, GameStage stage, Integer activeLevel) {

        createCamera();
        MapRenderer.load(activeLevel, camera);
        this.gameStage = stage;
        rand = new Random();
        this.game = game;
        this.activeLevel = activeLevel;


    }

    /**
     * Takes a one-based level number: for level 3 it reads LevelManager index 2 and the preference
     * key "level_3_userscore". libGDX returns 0 for a missing integer key, so a level never scored
     * has a high score of 0. It also points the static MapRenderer.world at this instance.
     */
    public void loadLevel(Integer levelName) {

        this.activeLevel = levelName;
        Level level = LevelManager.getInstance().getLevel(levelName - 1);
        this.health = level.health;
        this.money = level.money;
        this.highScore = pref.getInteger("level_" + levelName + "_userscore");
        MapRenderer.world = this;
    }

    /**
     * The batch copies camera.combined at this moment, so it holds the camera's matrix as of this
     * call.
     */
    public void createCamera() {

        camera = new GameCamera();
        camera.setToOrtho(false, TdmGame.GAME_WIDTH, TdmGame.GAME_HEIGHT);

        // Scales the world to fit the screen while keeping its aspect ratio; width is GAME_WIDTH * ASPECT_RATIO.
        viewport = new FitViewport(TdmGame.GAME_WIDTH * TdmGame.ASPECT_RATIO, TdmGame.GAME_HEIGHT, camera);
        gameBatch = new SpriteBatch();
        gameBatch.setProjectionMatrix(camera.combined);

    }

    public GameCamera getCamera() {

        return camera;
    }

    /**
     * Reads the level data, then calls getEngine for its side effect: on the first call that
     * builds the engine and the spawner entity for activeLevel. Returns this so the call can be
     * chained.
     */
    public World createWorld() {

        loadLevel(activeLevel);
        getEngine();
        return this;
    }

    /** The rocket trail, loaded from file once. */
    private static ParticleEffect rocketTrail;

    /**
     * Lazily loads one static template shared by every World, and kept after dispose. The second
     * argument is the directory the effect's images are read from.
     */
    private static ParticleEffect getRocketTrail() {
        if (rocketTrail == null) {
            rocketTrail = new ParticleEffect();
            rocketTrail.load(Gdx.files.internal("particles//duman//effect"), Gdx.files.internal("particles//duman"));
        }
        return rocketTrail;
    }

    /**
     * Speed and power fall back to 130 and 2 when null, but some types override speed regardless.
     * For example, PROJECTILE_2 with a null speed flies at 130, while PROJECTILE_2_FIRE given 50
     * flies at 160. The position component gets its own copy of from, so moving the projectile
     * leaves the caller's vector alone.
     */
    public void createProjectile(Vector2 from, Vector2 to, Entity source, Entity target, ProjectileComponent.Type type,
                                 Integer power, Integer speed, boolean normal, boolean splash) {

        var entity = getEngine().createEntity();

        entity.add(new PositionComponent(new Vector2(from.x, from.y)));
        // Sound fields a case does not set keep their defaults; only PROJECTILE_1 and
        // PROJECTILE_1_FIRE set a liveSound.
        var sound = new SoundComponent();
        ParticleEffect effect = null;

        if (speed == null) speed = 130;
        if (power == null) power = 2;


        // A null type throws here, as Java switch does on a null enum. A type with no case gets no
        // texture and keeps the given or default speed.
        switch (type) {

            case PROJECTILE_1:
                entity.add(new TextureComponent(TextureFactory.getRegion(19, 11)));

                sound.birth = SoundManager.Sounds.TURRET_SHOT_1;
                sound.hitTarget = SoundManager.Sounds.HIT_BULLET;
                sound.liveSound = SoundManager.Sounds.RICOCHET_1;

                break;
            case PROJECTILE_1_FIRE:
                entity.add(new TextureComponent(TextureFactory.getRegion(19, 12)));
                speed = 160;
                sound.birth = SoundManager.Sounds.CANNON_1;
                sound.hitTarget = SoundManager.Sounds.HIT_BULLET;
                sound.liveSound = SoundManager.Sounds.RICOCHET_2;

                break;
            case PROJECTILE_2:
                entity.add(new TextureComponent(TextureFactory.getRegion(20, 11)));

                sound.birth = SoundManager.Sounds.TURRET_SHOT_2;
                sound.hitTarget = SoundManager.Sounds.HIT_BULLET;

                break;
            case PROJECTILE_2_FIRE:
                entity.add(new TextureComponent(TextureFactory.getRegion(20, 12)));
                speed = 160;
                sound.birth = SoundManager.Sounds.CANNON_2;
                sound.hitTarget = SoundManager.Sounds.HIT_BULLET;

                break;
            case PROJECTILE_3:
                entity.add(new TextureComponent(TextureFactory.getRegion(21, 11)));
                sound.birth = SoundManager.Sounds.TURRET_SHOT_3;
                sound.hitTarget = SoundManager.Sounds.HIT_BULLET;

                break;

            case PROJECTILE_3_FIRE:
                entity.add(new TextureComponent(TextureFactory.getRegion(21, 12)));
                speed = 160;
                sound.birth = SoundManager.Sounds.CANNON_3;
                sound.hitTarget = SoundManager.Sounds.HIT_BULLET;

                break;

            case PROJECTILE_4:
                entity.add(new TextureComponent(TextureFactory.getRegion(22, 11)));
                sound.birth = SoundManager.Sounds.TURRET_SHOT_4;
                sound.hitTarget = SoundManager.Sounds.HIT_BULLET;

                break;
            case PROJECTILE_4_FIRE:
                entity.add(new TextureComponent(TextureFactory.getRegion(22, 12)));
                speed = 160;
                sound.birth = SoundManager.Sounds.CANNON_3;
                sound.hitTarget = SoundManager.Sounds.HIT_BULLET;

                break;
            case ROCKET_SMALL:
                entity.add(new TextureComponent(TextureFactory.getRegion(21, 10)));
                speed = 100;
                sound.birth = SoundManager.Sounds.ROCKET_LAUNCH_1;
                sound.hitTarget = SoundManager.Sounds.BOMB_EXPLOSION_2;
                // Each rocket gets its own copy of the trail effect, sharing the loaded textures.
                // The other types pass a null effect to ProjectileComponent.
                effect = new ParticleEffect(getRocketTrail());
                break;

            case ROCKET_BIG:
                entity.add(new TextureComponent(TextureFactory.getRegion(22, 10)));
                speed = 80;
                sound.birth = SoundManager.Sounds.ROCKET_LAUNCH_2;
                sound.hitTarget = SoundManager.Sounds.BOMB_EXPLOSION_1;
                effect = new ParticleEffect(getRocketTrail());
                break;
        }

        // Receives speed and power after the defaults and per-type overrides, plus a trail effect
        // that is null except for the two rocket types.
        entity.add(new ProjectileComponent(from, to, source, target, power, speed, type, normal, effect, splash));
        entity.add(sound);

        // All components are attached before the entity joins the engine, so systems first see it
        // complete.
        getEngine().addEntity(entity);
    }


    /**
     * A null tower is ignored. The tower builds its own entity; the MapRenderer registration made
     * here is undone by the engine listener when that entity is removed.
     */
    public void createTower(ITower tower, Vector2 position, Integer direction) {

        if (tower != null) {

            tower.createEntity(getEngine(), position, direction);
            MapRenderer.addTower(tower, position);
            score += tower.getScore();
        }
    }


    /**
     * Every enemy starts at MapRenderer's start position. Soldiers and tanks walk at the given
     * speed, which is unboxed to float, so a null speed throws for those types. The two aircraft
     * types use FlyingComponent and ignore speed. Reward and health go into EnemyComponent and
     * HealthComponent.
     */
    public void createEnemy(Enums.GameObjects type, Integer health, Integer reward, Integer speed) {

        Entity enemy = getEngine().createEntity();


        enemy.add(new PositionComponent(MapRenderer.getStartPosition()));
        var healthComp = new HealthComponent(health);

        var sound = new SoundComponent();

        switch (type) {

            case ASKER_YESIL:
                enemy.add(new TextureComponent(TextureFactory.getRegion(15, 10)));
                enemy.add(new WalkingComponent((float) speed));
                break;
            case ASKER_KAHVERENGI:
                enemy.add(new TextureComponent(TextureFactory.getRegion(16, 10)));
                enemy.add(new WalkingComponent((float) speed));
                break;
            case ASKER_GRI:
                enemy.add(new TextureComponent(TextureFactory.getRegion(17, 10)));
                enemy.add(new WalkingComponent((float) speed));
                break;
            case ASKER_ACIKMAVI:
                enemy.add(new TextureComponent(TextureFactory.getRegion(18, 10)));
                enemy.add(new WalkingComponent((float) speed));
                break;
            case TANK_YESIL:
                var textureComponent5 = new TextureComponent(TextureFactory.getRegion(15, 11));
                // Tanks are the only enemies whose texture is marked clickable here. Their second
                // region goes into TankComponent.
                textureComponent5.setClickable(true);
                enemy.add(textureComponent5);
                enemy.add(new TankComponent(TextureFactory.getRegion(15, 12)));
                enemy.add(new WalkingComponent((float) speed));
                break;
            case TANK_BEYAZ:
                var textureComponent6 = new TextureComponent(TextureFactory.getRegion(16, 11));
                textureComponent6.setClickable(true);
                enemy.add(textureComponent6);
                enemy.add(new TankComponent(TextureFactory.getRegion(16, 12)));
                enemy.add(new WalkingComponent((float) speed));
                break;
            case UCAK_1:
                enemy.add(new TextureComponent(TextureFactory.getRegion(17, 11)));
                enemy.add(new FlyingComponent(TextureFactory.getRegion(17, 12)));
                break;
            case UCAK_2:
                enemy.add(new TextureComponent(TextureFactory.getRegion(18, 11)));
                enemy.add(new FlyingComponent(TextureFactory.getRegion(18, 12)));
                break;

        }

        enemy.add(sound);
        enemy.add(new EnemyComponent(reward));
        enemy.add(healthComp);
        getEngine().addEntity(enemy);

    }

    public TdmGame getGame() {
        return game;
    }

    /**
     * Built on the first call only; each system is constructed with this World. Later calls return
     * the same engine, so the spawner entity is created once per World.
     */
    public PooledEngine getEngine() {

        if (engine == null) {
            engine = new PooledEngine();
            engine.addSystem(new RenderSystem(this));
            engine.addSystem(new WalkingSystem(this));
            engine.addSystem(new TowerSystem(this));
            engine.addSystem(new TankSystem(this));
            engine.addSystem(new HealthSystem(this));
            engine.addSystem(new SpawnerSystem(this));
            engine.addSystem(new ProjectileSystem(this));
            engine.addSystem(new FlyingSystem(this));
            engine.addSystem(new SoundSystem(this));
            // entityAdded does nothing; on removal, any entity carrying a TowerComponent has its
            // tower taken off MapRenderer.
            engine.addEntityListener(new EntityListener() {
                ComponentMapper<TowerComponent> towerMapper = ComponentMapper.getFor(TowerComponent.class);

                @Override
                public void entityAdded(Entity entity) {
                }

                @Override
                public void entityRemoved(Entity entity) {
                    TowerComponent towerComponent = towerMapper.get(entity);

                    if (towerComponent != null) {

                        MapRenderer.removeTower(towerComponent.tower);
                    }
                }
            });

            // The spawner gets a shallow copy of the level's wave list, so changes to the copy
            // leave LevelManager's list intact. The wave objects themselves are shared.
            var level = engine.createEntity();
            level.add(new SpawnerComponent(new ArrayList<>(LevelManager.getInstance().getLevel(activeLevel - 1).waves)));
            engine.addEntity(level);
        }

        return engine;
    }

    /**
     * Removing all entities notifies the listener, which takes each tower off MapRenderer. Calling
     * getEngine here builds an engine if none existed. gameBatch is only set by createCamera, so
     * that must have run before dispose.
     */
    @Override
    public void dispose() {
        getEngine().clearPools();
        getEngine().removeAllEntities();
        gameBatch.dispose();
    }

    /**
     * Required by Pool.Poolable; it resets no fields, so a reused World keeps its previous money,
     * score and flags.
     */
    @Override
    public void reset() {

    }
}
