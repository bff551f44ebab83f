/*
 * Records the outcome of a media-server connectivity test: a growing list of ports, each with a
 * name, number, IP address and ALLOWED or BLOCKED status, plus an overall TestStatus. Callers add
 * ports one by one through addPort, read them back as a snapshot through getPorts, and move the
 * status along with setTestStatus.
 */
package app.meeting2;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MediaServerTest {
    /**
     * Mutable backing list; only addPort appends to it, and copy hands this same list to the new
     * instance.
     */
    private ArrayList<MediaServerPort> ports = new ArrayList<>();
    /**
     * Starts as NOT_APPLICABLE until setTestStatus is called.
     */
    private TestStatus testStatus = TestStatus.NOT_APPLICABLE;

    public final List<MediaServerPort> getPorts() {
        // Returns a new read-only list from Kotlin's toList, so later addPort calls do not appear
        // in a list already handed out.
        return kotlin.collections.CollectionsKt.toList(this.ports);
    }

    public final void addPort(final String portName, final String portNumber, final String ipAddress, final MediaServerPort.PortStatus portStatus) {
        // Ports are kept in call order, and duplicates are not filtered out.
        this.ports.add(new MediaServerPort(portName, portNumber, ipAddress, portStatus));
    }

    public final TestStatus getTestStatus() {
        return this.testStatus;
    }

    public final void setTestStatus(final TestStatus testStatus) {
        this.testStatus = testStatus;
    }

    // The copy shares the same port list with this instance.
    public final MediaServerTest copy() {
        final MediaServerTest mediaServerTest = new MediaServerTest();
        // Because the list is shared, addPort on either instance shows up in both, whereas a later
        // setTestStatus changes only the instance it is called on.
        mediaServerTest.ports = this.ports;
        mediaServerTest.testStatus = this.testStatus;
        return mediaServerTest;
    }

    public static final class MediaServerPort {
        private final String portName;
        private final String portNumber;
        private final String ipAddress;
        private final PortStatus status;

        public MediaServerPort(final String portName, final String portNumber, final String ipAddress, final PortStatus portStatus) {

            this.portName = portName;
            this.portNumber = portNumber;
            this.ipAddress = ipAddress;
            this.status = portStatus;
        }

        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MediaServerPort)) {
                return false;
            }
            final MediaServerPort mediaServerPort = (MediaServerPort) obj;
            if (!Intrinsics.areEqual(this.portName, mediaServerPort.portName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.portNumber, mediaServerPort.portNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.ipAddress, mediaServerPort.ipAddress)) {
                return false;
            }
            if (this.status != mediaServerPort.status) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Dereferences all four fields, so a null port name, number, address or status makes
            // hashCode throw.
            return (((((this.portName.hashCode() * 31) + this.portNumber.hashCode()) * 31) + this.ipAddress.hashCode()) * 31) + this.status.hashCode();
        }

        public String toString() {
            // The printed label is MediaServerIPState, not the class name.
            return "MediaServerIPState(portName=" + this.portName + ", portNumber=" + this.portNumber + ", ipAddress=" + this.ipAddress + ", status=" + this.status + ')';
        }

        public enum PortStatus {
            ALLOWED,
            BLOCKED;

        }
    }

    public enum TestStatus {
        INITIATED,
        COMPLETED,
        NOT_APPLICABLE;

    }
}
