// Stand-in for the host IDE's modality state: only the members this project calls.
package com.intellij.openapi.application;

public class ModalityState {
  public static final ModalityState NON_MODAL = new ModalityState();

  /**
   * Always non-modal here; the IDE gives the modality of the component's dialog.
   */
  public static ModalityState stateForComponent(java.awt.Component component) {
    return NON_MODAL;
  }
}
