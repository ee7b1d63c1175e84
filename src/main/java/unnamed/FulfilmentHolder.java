package unnamed;

import java.io.Serializable;

public final class FulfilmentHolder implements Serializable {
  public ServiceType fulfilment;
  /**
   * Transient, so getChanges creates it lazily after deserialization.
   */
  private transient Observable3<ServiceType> changes;

  public final Observable3<ServiceType> getChanges() {
    if (changes == null) {
      changes = Observable3.create();
    }
    return changes;
  }

  /**
   * The field is set before emitting so subscribers read the new value. Every call emits, even
   * when the value is unchanged.
   */
  public final void setFulfilment(ServiceType fulfilment) {
    this.fulfilment = fulfilment;
    getChanges().emit(this.fulfilment);
  }
}
