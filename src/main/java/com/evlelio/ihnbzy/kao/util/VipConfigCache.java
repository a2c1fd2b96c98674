/*
 * A single static field shared by every caller. save(null) empties it again, after which get
 * returns null.
 */
package com.evlelio.ihnbzy.kao.util;

import com.evlelio.ihnbzy.kao.loginAndVip.model.VipConfigModel;

/**
 * 会员配置的内存缓存，进程结束即失效。
 */
public class VipConfigCache {
    private static VipConfigModel config;

    private VipConfigCache() {
    }

    /**
     * @return 最近一次保存的会员配置；未保存过时返回 null。
     */
    public static VipConfigModel get() {
        return config;
    }

    /**
     * 保存会员配置，覆盖之前的缓存。
     */
    public static void save(VipConfigModel model) {
        config = model;
    }
}
