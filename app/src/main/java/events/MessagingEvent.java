/*
 * Value pairing a required MessagingClientEventExtension payload with optional ProductData;
 * priority is fixed at Priority.DEFAULT rather than stored. equals, hashCode and toString all
 * treat the event as payload, default priority and product data. A null productData matches only
 * another null.
 */
package events;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.ProductData;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class MessagingEvent {
    public final MessagingClientEventExtension payload;
    public final ProductData productData;

    public MessagingEvent(MessagingClientEventExtension messagingClientEventExtension,
            ProductData productData) {
        if (messagingClientEventExtension == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = messagingClientEventExtension;
        this.productData = productData;
    }

    @Override
    public final int hashCode() {
        // Folds in the payload and then the priority by multiplying by 1000003 and XOR-ing, with
        // int overflow wrapping. The product data hash, or 0 when it is null, is XOR-ed last, so
        // equal events hash alike.
        int hash = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ Priority.DEFAULT.hashCode()) * 1000003;
        return (this.productData == null ? 0 : this.productData.hashCode()) ^ hash;
    }

    @Override
    public final String toString() {
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + Priority.DEFAULT + ", productData=" + this.productData + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MessagingEvent) {
            MessagingEvent other = (MessagingEvent) obj;
            if (this.payload.equals(other.payload)
                    && Priority.DEFAULT.equals(Priority.DEFAULT)
                    && (this.productData == null ? other.productData == null : this.productData.equals(other.productData))) {
                return true;
            }
            return false;
        }
        return false;
    }
}
