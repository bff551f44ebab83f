package content.serialization;

import Bd.f_2;

public  interface ConverterProvider {
    /**
     * Returns null when this provider cannot handle the format. ConverterLookup drops those.
     */
    ContentConverter createConverter(f_2 format);
}
