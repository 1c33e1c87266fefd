// Stand-in for RxDownload3's Suspend status: the mission is stopped before completion.
package zlc.season.rxdownload3.core;

public class Suspend extends Status {
    public Suspend(Status status) {
        super(status);
    }
}
