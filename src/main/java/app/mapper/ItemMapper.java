/*
 * Turns a list of remote ICE candidate responses into IceCandidateWrapper objects, one per element
 * in the same order, and returns null when the input list is null.
 */
package app.mapper;

import kotlin.collections.CollectionsKt;

import wms.entities.RemoteIceCandidatesResponse;

import java.util.ArrayList;
import java.util.List;

import app.media.IceCandidateWrapper;

public abstract class ItemMapper {
    // Missing values fall back to an empty string or 0
    public static final List convertItems(List list) {
        ArrayList arrayList;
        if (list != null) {
            // For a List this sizes the result to the input's element count.
            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Object o : list) {
                String candidate;
                candidate = "";
                // Every element must be a RemoteIceCandidatesResponse, otherwise the cast throws
                // ClassCastException.
                RemoteIceCandidatesResponse remotemodel = (RemoteIceCandidatesResponse) o;
                String sdpMid = remotemodel.getSdpMid();
                Integer sdpMLineIndex = remotemodel.getSdpMLineIndex();
                String candidate2 = remotemodel.getCandidate();
                if (candidate2 != null) {
                    candidate = candidate2;
                }
                // Example: a response with only a candidate string c yields a wrapper built from
                // "", 0 and c.
                arrayList.add(new IceCandidateWrapper(sdpMid != null ? sdpMid : "", sdpMLineIndex != null ? sdpMLineIndex.intValue() : 0, candidate));
            }
        } else {
            arrayList = null;
        }
        return arrayList;
    }
}
