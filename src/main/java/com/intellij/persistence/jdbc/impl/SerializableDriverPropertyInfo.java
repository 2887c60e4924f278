/*
 * Carries JDBC driver property metadata through Java object serialization by copying a
 * DriverPropertyInfo's five public fields and streaming them by hand. readExternal must read the
 * fields in the same order that writeExternal writes them.
 */
package com.intellij.persistence.jdbc.impl;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.sql.DriverPropertyInfo;

public class SerializableDriverPropertyInfo extends DriverPropertyInfo implements Externalizable {

  /**
   * Externalizable deserialization needs a public no-argument constructor. The empty name and
   * value are replaced by readExternal.
   */
  public SerializableDriverPropertyInfo() {
    super("", "");
  }

  public SerializableDriverPropertyInfo(final DriverPropertyInfo info) {
    super(info.name, info.value);
    this.description = info.description;
    this.required = info.required;
    // The choices array reference is shared with the source object, not cloned.
    this.choices = info.choices;
  }

  public void writeExternal(final ObjectOutput out) throws IOException {
    out.writeObject(name);
    out.writeObject(value);
    out.writeObject(choices);
    out.writeBoolean(required);
    out.writeObject(description);
  }

  /**
   * Mirrors writeExternal's order: name, value, choices, required, description. Reordering either
   * method shifts the fields or fails a cast.
   */
  public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException {
    name = (String)in.readObject();
    value = (String)in.readObject();
    choices = (String[])in.readObject();
    required = in.readBoolean();
    description = (String)in.readObject();
  }
}
