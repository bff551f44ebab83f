/*
 * Builds a LinkModel2 payload from a CampaignDetailsModel, passing the campaign URL as both of its
 * first two arguments and null for the others.
 */
package com.zoho.zohopulse.main.model;

import kotlin.jvm.internal.Intrinsics;

public abstract class CampaignDetailsMapperKt {
    public static final LinkModel2 toPayload(final CampaignDetailsModel model) {
        Intrinsics.checkNotNullParameter(model, "<this>");
        return new LinkModel2(model.getCampaignUrl(), model.getCampaignUrl(), null, null, null, null, null, null, null, null, 1020, null);
    }
}
