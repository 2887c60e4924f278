/*
 * Offers a single create action for a persistence facet. The action shows an input dialog and adds
 * a new persistence unit under the name the user enters. Both the action's label and the dialog's
 * wording use the presentable type name of the facet's unit class.
 */
package com.intellij.persistence.model.manipulators;

import com.intellij.ide.TypePresentationService;
import com.intellij.jpa.JpaMessages;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.facet.PersistenceFacet;

import java.util.Collections;
import java.util.List;

/** Creates persistence units in a facet (group 10). */
public class PersistenceFacetManipulator implements PersistenceManipulator<PersistenceFacet> {
  private final PersistenceFacet myFacet;

  public PersistenceFacetManipulator(PersistenceFacet facet) {
    myFacet = facet;
  }

  public List<PersistenceAction> getCreateActions() {
    // Computed once per call and captured by the action, so the action's label and its dialog text
    // always match.
    final String unitType = TypePresentationService.getService().getTypePresentableName(myFacet.getPersistenceUnitClass());
    return Collections.<PersistenceAction>singletonList(new PersistenceAction(unitType, 10) {
      public void run() {
        final String name = Messages.showInputDialog(JpaMessages.message("message.text.new.unit.name", unitType),
                                                     JpaMessages.message("title.new.unit", unitType), null, "");
        // Cancelling the dialog or entering only spaces adds nothing; otherwise surrounding spaces
        // are trimmed, so " orders " becomes "orders".
        if (!StringUtil.isEmptyOrSpaces(name)) myFacet.addPersistenceUnit(name.trim());
      }
    });
  }
}
