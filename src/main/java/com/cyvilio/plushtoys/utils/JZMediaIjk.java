package com.cyvilio.plushtoys.utils;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The video engine of the short-video player: Android's MediaPlayer, through the player library's
 * own MediaPlayer engine.
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
