/*
 * An empty class with no fields or methods.
 */
package com.daldebex.tdm.helper;

public class AssetHelper {

}
