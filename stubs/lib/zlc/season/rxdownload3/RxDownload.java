// Stand-in for RxDownload3's RxDownload: downloads a mission's url with OkHttp into savePath + saveName and reports each Status.
package zlc.season.rxdownload3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import zlc.season.rxdownload3.core.Downloading;
import zlc.season.rxdownload3.core.Failed;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Normal;
import zlc.season.rxdownload3.core.Status;
import zlc.season.rxdownload3.core.Succeed;
import zlc.season.rxdownload3.core.Suspend;
import zlc.season.rxdownload3.core.Waiting;

public final class RxDownload {
    public static final RxDownload INSTANCE = new RxDownload();

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Task> tasks = new HashMap<>();

    private RxDownload() {
    }

    public Flowable<Status> create(Mission mission, boolean autoStart) {
        Task task = task(mission);
        if (autoStart) task.start();
        return task.status.onBackpressureLatest();
    }

    public Maybe<Object> start(Mission mission) {
        return Maybe.fromAction(() -> task(mission).start());
    }

    public Maybe<Object> stop(Mission mission) {
        return Maybe.fromAction(() -> task(mission).stop());
    }

    private synchronized Task task(Mission mission) {
        Task task = tasks.get(mission.getUrl());
        if (task == null) {
            task = new Task(mission);
            tasks.put(mission.getUrl(), task);
        }
        return task;
    }

    private class Task {
        final Mission mission;
        final FlowableProcessor<Status> status = BehaviorProcessor.<Status>create().toSerialized();
        Call call;

        Task(Mission mission) {
            this.mission = mission;
            File file = file();
            status.onNext(file.exists() ? new Succeed(new Status(file.length(), file.length())) : new Normal(new Status(0, 0)));
        }

        File file() {
            return new File(mission.getSavePath(), mission.getSaveName());
        }

        synchronized void start() {
            if (call != null) return;
            File file = file();
            if (file.exists()) {
                status.onNext(new Succeed(new Status(file.length(), file.length())));
                return;
            }
            File part = new File(file.getPath() + ".part");
            long have = part.length();
            status.onNext(new Waiting(new Status(have, 0)));
            // A single request fetches the rest of the file, resuming the .part file with a Range
            // header, while the library can split a download across several range requests.
            Request.Builder request = new Request.Builder().url(mission.getUrl());
            if (have > 0) request.header("Range", "bytes=" + have + "-");
            call = client.newCall(request.build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    finish(c, new Status(part.length(), 0));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    long done = 0, total = 0;
                    try {
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        boolean append = response.code() == 206;
                        done = append ? part.length() : 0;
                        long length = response.body().contentLength();
                        total = length < 0 ? 0 : done + length;
                        file.getParentFile().mkdirs();
                        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part, append)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                status.onNext(new Downloading(new Status(done, total)));
                            }
                        }
                        if (!part.renameTo(file)) throw new IOException("cannot write " + file);
                        synchronized (Task.this) {
                            call = null;
                        }
                        status.onNext(new Succeed(new Status(done, done)));
                    } catch (IOException e) {
                        finish(c, new Status(done, total));
                    } finally {
                        response.close();
                    }
                }
            });
        }

        synchronized void finish(Call c, Status last) {
            call = null;
            // The IOException is dropped, so Failed carries only the byte counts, while the
            // library's Failed also holds the throwable.
            status.onNext(c.isCanceled() ? new Suspend(last) : new Failed(last));
        }

        synchronized void stop() {
            if (call != null) call.cancel();
        }
    }
}
