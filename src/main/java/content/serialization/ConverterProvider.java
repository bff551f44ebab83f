/*
 * Creates a converter for a serialization format, or returns null to decline it.
 */
package content.serialization;

import kotlinx.serialization.SerialFormat;

public  interface ConverterProvider {
    ContentConverter createConverter(SerialFormat format);
}
