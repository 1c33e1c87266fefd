// Stand-in for RxDownload3's Succeed status: the mission is file complete.
package zlc.season.rxdownload3.core;

public class Succeed extends Status {
    public Succeed(Status status) {
        super(status);
    }
}
