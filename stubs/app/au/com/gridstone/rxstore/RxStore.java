// Stand-in for RxStore 6 (au.com.gridstone.rxstore, no longer served): RxStore.value(...) only.
package au.com.gridstone.rxstore;

import java.io.File;
import java.lang.reflect.Type;

public final class RxStore {

    private RxStore() {
    }

    public static <T> ValueStore<T> value(File file, Converter converter, Type type) {
        return new ValueStore<>(file, converter, type);
    }
}
