/*
 * Finds ConverterProvider implementations through ServiceLoader once, at class initialization, and
 * keeps them in a list that every later getConverters call returns.
 */
package content.serialization;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.ServiceLoader;

public  abstract class ConverterServices {
     private static final List converters;

    public static final List getConverters() {
        return converters;
    }

    static {
        Iterable loader = ServiceLoader.load(ConverterProvider.class, ConverterProvider.class.getClassLoader());
        converters = CollectionsKt.toList(loader);
    }
}
