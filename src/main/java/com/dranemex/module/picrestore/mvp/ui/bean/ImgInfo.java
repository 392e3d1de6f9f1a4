package com.dranemex.module.picrestore.mvp.ui.bean;

/**
 * One image the image restore screen shows.
 */
public class ImgInfo {
}
