package com.dorravo.newcenter.gallery;

/** The page's bridge "android": the page hands the index and urls of its images. */
public interface NewGallerys {

    /**
     * index is the tapped image's zero-based position in imgInfos.
     */
    void sendInfo(int index, String[] imgInfos);
}
