package com.evlelio.ihnbzy.kao.app

/**
 * 进程内共享的页面状态。
 */
object AppState {
    /**
     * 返回上一页时是否需要刷新。
     */
    @JvmStatic
    var isNeedRefresh = false
}
