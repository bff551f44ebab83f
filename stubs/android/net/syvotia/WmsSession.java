// Stand-in for the WMS SDK's WebSocket stream connection (the "/pconnect" transport that
// pex.message.StreamFactory builds): an outside SDK that no registry serves. A plain stand-in: it
// opens no socket and dials nothing, so it never reaches Connected; this app's meetings run their
// signalling over the WMS long-poll (app/wms/WmsSessionManager), which the server stand-in serves.
package net.syvotia;

import app.socket.ConnectionOptions;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import pex.message.PexRequest;
import pex.message.StreamConnection;

public final class WmsSession implements StreamConnection {
    private final MutableStateFlow<ConnectionState> state =
            StateFlowKt.MutableStateFlow(new ConnectionState.Disconnected(System.currentTimeMillis(), null));

    public WmsSession(StreamConnection.Url url, String wmsId, String wmsProductId, ConnectionOptions wmsConfig,
                      String hostInfo, String str4, StreamConnection.AppInfo appInfo, StreamConnection.TokenListener tokenListener) {
    }

    @Override
    public Object connect(PexRequest.RequestSpec request, Continuation continuation) {
        state.setValue(new ConnectionState.Disconnected(System.currentTimeMillis(), null));
        return Unit.INSTANCE;
    }

    @Override
    public Object disconnect(Continuation continuation) {
        state.setValue(new ConnectionState.Disconnected(System.currentTimeMillis(), null));
        return Unit.INSTANCE;
    }

    @Override
    public StateFlow getStateFlow() {
        return state;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public Object setHold(boolean hold, Continuation continuation) {
        state.setValue(hold ? ConnectionState.Hold.INSTANCE : new ConnectionState.Disconnected(System.currentTimeMillis(), null));
        return Unit.INSTANCE;
    }

    @Override
    public Flow getConfig() {
        return FlowKt.emptyFlow();
    }
}
