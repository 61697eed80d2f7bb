/*
 * Message info container that adds a fixed owner name to the base descriptor, source and element,
 * returned by getOwner.
 */
package unnamed;

public final class OwnedMessageInfo extends InfoContainer {
  public final QualifiedName owner;

  public OwnedMessageInfo(QualifiedName owner, Descriptor descriptor, ContainerSource containerSource, SourceElement sourceElement) {
    super(descriptor, containerSource, sourceElement);
    this.owner = owner;
  }

  @Override
  public final QualifiedName getOwner() {
    return this.owner;
  }
}
