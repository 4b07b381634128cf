// Stand-in for RxStore 6's ValueStore: one value persisted in one file through a Converter.
package au.com.gridstone.rxstore;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

public class ValueStore<T> {

    private final File file;
    private final Converter converter;
    private final Type type;
    private final PublishSubject<ValueUpdate<T>> updates = PublishSubject.create();

    ValueStore(File file, Converter converter, Type type) {
        this.file = file;
        this.converter = converter;
        this.type = type;
    }

    /** Emits the current value first (value null when the file is absent), then every put. */
    public Observable<ValueUpdate<T>> observe() {
        return updates.startWith(Observable.fromCallable(
                () -> new ValueUpdate<T>(file.exists() ? converter.<T>read(file, type) : null)));
    }

    /**
     * Writes the value when subscribed, on the subscribing thread: into a file beside it that then
     * takes its name, so a read from another thread finds the old value or the new one whole.
     */
    public Single<T> observePut(T value) {
        return Single.fromCallable(() -> {
            File written = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
            converter.write(value, type, written);
            if (!written.renameTo(file)) throw new IOException("cannot replace " + file);
            updates.onNext(new ValueUpdate<>(value));
            return value;
        });
    }

    public void clear(Scheduler scheduler) {
        Completable.fromAction(file::delete).subscribeOn(scheduler).subscribe();
    }

    public static final class ValueUpdate<T> {
        public final T value;

        ValueUpdate(T value) {
            this.value = value;
        }
    }
}
