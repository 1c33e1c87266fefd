// Stand-in for RxDownload3's Waiting status: the mission is queued, not yet receiving.
package zlc.season.rxdownload3.core;

public class Waiting extends Status {
    public Waiting(Status status) {
        super(status);
    }
}
