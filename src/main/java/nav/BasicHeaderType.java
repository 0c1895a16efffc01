package nav;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

/**
 * Request id and UTC timestamp of one request, with the request and header versions.
 */
public class BasicHeaderType {
    String requestId;
    Instant timestamp;
    String requestVersion = "2.0";
    String headerVersion = "1.0";

    public BasicHeaderType() {
        this.requestId = "RID" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
        this.timestamp = Instant.now().truncatedTo(ChronoUnit.MILLIS);
    }

    /**
     * The timestamp as sent, e.g. 2026-12-18T11:58:28.123Z.
     */
    String getTimestamp() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(timestamp);
    }

    /**
     * The timestamp as the request signature takes it, e.g. 20261218115828.
     */
    String getSignatureTimestamp() {
        return DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneOffset.UTC).format(timestamp);
    }
}
