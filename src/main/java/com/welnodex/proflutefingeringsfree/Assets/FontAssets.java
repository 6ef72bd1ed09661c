/*
 * Lists the black and white bitmap font files for asset loading.
 */
package com.welnodex.proflutefingeringsfree.Assets;

public class FontAssets {

    public static String[] fontAssetArray = {
            "fonts/candara_black.fnt",
            "fonts/candara_white.fnt"
    };
}
