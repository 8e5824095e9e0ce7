package app.ui.adapter

enum class LoadState{
    /**
     * 加载成功
     */
    Complete,
    /**
     * 加载中
     */
    Loading,
    /**
     * 加载失败
     */
    Fail,
    /**
     * 加载结束
     */
    End
}
