package app.dashboard2;

import com.google.gson.reflect.TypeToken;

import com.zoho.zohopulse.main.model.PartitionModel;

import java.util.ArrayList;

/**
 * Gson cannot deserialise {@link ArrayList<PartitionModel>} without an
 * explicit type token: the generic element type is erased at runtime.
 */
@SuppressWarnings("WeakerAccess")
public final class ItemListToken extends TypeToken<ArrayList<PartitionModel>> {
}
