// Stand-in for RxStore 6's Converter: reads and writes one value as a file.
package au.com.gridstone.rxstore;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

public interface Converter {

    <T> void write(T data, Type type, File file) throws IOException;

    <T> T read(File file, Type type) throws IOException;
}
