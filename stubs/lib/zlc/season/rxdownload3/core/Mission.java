// Stand-in for RxDownload3's Mission: what to download (url) and where to (savePath + saveName).
package zlc.season.rxdownload3.core;

public class Mission {
    private String url;
    private String saveName;
    private String savePath;

    public Mission(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
