/*
 * Wraps a download entry with two list-state flags, edit mode and selection, both false until set.
 */
package com.galrirex.mine.data;

public class DownLoadCacheData {

    private DownLoadData downLoadData;
    private boolean edit;
    /**
     * Kept per item, so selecting one entry does not change the others.
     */
    private boolean select;

    public DownLoadData getDownLoadData() {
        return downLoadData;
    }

    public void setDownLoadData(DownLoadData downLoadData) {
        this.downLoadData = downLoadData;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
