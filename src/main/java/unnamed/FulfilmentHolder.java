/*
 * Holds the chosen service type and pushes each new value to a lazily created subject; the subject
 * is transient, so deserialized holders rebuild it on first access.
 */
package unnamed;

import java.io.Serializable;
import rx.subjects.PublishSubject;

public final class FulfilmentHolder implements Serializable {
  public ServiceType fulfilment;
  private transient PublishSubject<ServiceType> changes;

  public final PublishSubject<ServiceType> getChanges() {
    if (changes == null) {
      changes = PublishSubject.create();
    }
    return changes;
  }

  public final void setFulfilment(ServiceType fulfilment) {
    this.fulfilment = fulfilment;
    getChanges().onNext(this.fulfilment);
  }
}
