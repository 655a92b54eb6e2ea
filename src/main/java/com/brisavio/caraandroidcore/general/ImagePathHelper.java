/*
 * Builds image URLs from the system parameters' CDN location after removing the resource directory
 * from it. Burger element paths go through getBurgerElementsImagePath, which returns an empty
 * string on any exception, while getNutritionTag adds a language folder and lets exceptions
 * propagate.
 */
package com.brisavio.caraandroidcore.general;

import android.net.Uri;

import com.brisavio.caraandroidcore.data.SystemParametersManager;

public class ImagePathHelper {

    private final SystemParametersManager systemParametersManager;

    public ImagePathHelper(SystemParametersManager systemParametersManager) {
        this.systemParametersManager = systemParametersManager;
    }

    public String getRealImagePath(String extension, String imageName) {
        // Plain concatenation, so the extension must include its dot: (".png", "bun") gives
        // "bun.png".
        return imageName + extension;
    }

    public String getBurgerElementsImagePath(String imageName) {
        try {
            // replace removes every occurrence of the resource directory, not only a trailing one.
            return systemParametersManager.getCdnLocation().replace(SystemParametersManager.getResourceDirectory(), "")
                    + "burgerElements/"
                    + imageName;
        } catch (Exception e) {
            // fall back to an empty path when the CDN location is unavailable
            return "";
        }
    }

    public String getFullImagePath(String extension, String imageName) {
        // Takes the extension first, then the name, matching getRealImagePath, so (".jpg", "bun")
        // ends in "burgerElements/bun.jpg".
        return this.getBurgerElementsImagePath(this.getRealImagePath(extension, imageName));
    }

    public String getFullImagePath(String imageName) {
        // Defaults the extension to ".png".
        return this.getBurgerElementsImagePath(this.getRealImagePath(".png", imageName));
    }


    public Uri getNutritionTag(String imageName) {
        // Yields a path ending in "common/nutritions/en/" plus the name and ".png", or the "fr"
        // folder for a French device.
        return Uri.parse(systemParametersManager.getCdnLocation().replace(SystemParametersManager.getResourceDirectory(), "")
                + "common/nutritions/"
                + GlobalUtilities.deviceLanguage().toLowerCase() + "/"
                + imageName
                + ".png");
    }

}
