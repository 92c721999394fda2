package com.galdavo.PageGallery;

/**
 * One gallery image, read by Gson from the gallery_list items in PageGallery. The field name must
 * match the JSON key.
 */
public class PageGalleryModel {

    String image = "";

    public String getImage() {
        return image;
    }
}
