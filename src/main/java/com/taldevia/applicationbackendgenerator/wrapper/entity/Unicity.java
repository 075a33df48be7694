/*
 * Holds one uniqueness group of wrapped fields, and can return that group without the
 * foreign-relation field named owner.
 */
package com.taldevia.applicationbackendgenerator.wrapper.entity;

import com.taldevia.applicationbackendgenerator.wrapper.field.WrapperField;

import java.util.ArrayList;
import java.util.List;

public class Unicity {
  private final List<WrapperField> unicity = new ArrayList<>();

  public List<WrapperField> getUnicity() {
    return unicity;
  }
  
  /**
   * Returns a new list and leaves the stored group as it is; a field is dropped only if it is both
   * a foreign relation and named owner.
   */
  public List<WrapperField> getUnicityWithoutOwnerField() {
    List<WrapperField> aNewUnicity = new ArrayList<>();
    
    for (WrapperField aField : unicity) {
      if (aField.getField().isFieldRelationForeign() && aField.getField().getName().equals("owner")) {
        continue;
      }
      
      aNewUnicity.add(aField);
    }
    
    return aNewUnicity;
  }
}
