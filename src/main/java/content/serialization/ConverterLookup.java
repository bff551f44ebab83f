/*
 * Builds the content converters for a serialization format by asking each provider found by
 * ConverterServices to create one. Providers that return null are skipped, so the list may be
 * empty. Each call returns a new list in provider order.
 */
package content.serialization;

import kotlinx.serialization.SerialFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public  abstract class ConverterLookup {
     public static final List findConverters(SerialFormat format) {
        Intrinsics.checkNotNullParameter(format, "format");
        Iterable providers = ConverterServices.getConverters();
        Collection destination = (Collection) (new ArrayList());
        Iterator iterator = providers.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            ConverterProvider provider = (ConverterProvider) element;
            ContentConverter converter = provider.createConverter(format);
            if (converter != null) {
                destination.add(converter);
            }
        }

        return (List) destination;
    }

}
