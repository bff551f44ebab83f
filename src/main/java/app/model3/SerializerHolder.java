/*
 * Supplies the serializer for MeetingResponse. It is a no-argument function whose invoke returns a
 * PolymorphicSerializer over that class with no extra annotations, and MeetingResponse's lazy
 * calls the single INSTANCE to build the value it stores.
 */
package app.model3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;

import java.lang.annotation.Annotation;

final class SerializerHolder extends Lambda implements Function0 {

    public static final SerializerHolder INSTANCE = new SerializerHolder();

    SerializerHolder() {
        super(0);
    }

    @Override 
    public final KSerializer invoke() {
        return new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(MeetingResponse.class), new Annotation[0]);
    }
}
