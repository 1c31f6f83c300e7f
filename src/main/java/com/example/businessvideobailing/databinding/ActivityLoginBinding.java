/*
 * Inflates or wraps activity_login and exposes its eight named views plus a nested binding for the
 * included code field. bind resolves each ID in a fixed order. For input_code it finds the
 * include's root and binds it with LayoutInputCodeBinding, so that binding's rules apply inside
 * this one. Any absent view stops the lookup and throws with its ID, so nothing is returned half
 * built.
 */
package com.example.businessvideobailing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.businessvideobailing.R;
import com.example.businessvideobailing.ui.widget.ProtocolView;
import com.example.businessvideobailing.ui.widget.VButton;

/**
 * Typed references to the views of activity_login: the name and phone entry (login_ll), the code
 * entry (code_ll, with the included layout_input_code) and the shared submit button.
 */
public final class ActivityLoginBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final Button btSubmit;

  public final ProtocolView checkBox;

  public final LinearLayoutCompat codeLl;

  /**
   * A nested binding rather than a View; its root is the same view found under input_code.
   */
  public final LayoutInputCodeBinding inputCode;

  public final LinearLayoutCompat loginLl;

  public final EditText name;

  public final EditText phoneEt;

  public final VButton sendCodeBtn;

  public ActivityLoginBinding(LinearLayoutCompat rootView, Button btSubmit,
      ProtocolView checkBox, LinearLayoutCompat codeLl, LayoutInputCodeBinding inputCode,
      LinearLayoutCompat loginLl, EditText name, EditText phoneEt, VButton sendCodeBtn) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.checkBox = checkBox;
    this.codeLl = codeLl;
    this.inputCode = inputCode;
    this.loginLl = loginLl;
    this.name = name;
    this.phoneEt = phoneEt;
    this.sendCodeBtn = sendCodeBtn;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // Same as passing a null parent and false; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching is the separate addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // Resolve each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order follows the ID names, not the screen: with both bt_submit and send_code_btn
      // absent, bt_submit is named.
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.check_box;
      ProtocolView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.code_ll;
      LinearLayoutCompat codeLl = ViewBindings.findChildViewById(rootView, id);
      if (codeLl == null) {
        break missingId;
      }

      // The include carries the ID input_code onto the included root, which is bound in turn.
      id = R.id.input_code;
      // Found as a plain View; its concrete type is checked only inside
      // LayoutInputCodeBinding.bind.
      View inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }
      // This runs before login_ll and the rest are checked, so a root of the wrong type under
      // input_code fails with ClassCastException even if later views are also missing.
      LayoutInputCodeBinding binding_inputCode = LayoutInputCodeBinding.bind(inputCode);

      id = R.id.login_ll;
      LinearLayoutCompat loginLl = ViewBindings.findChildViewById(rootView, id);
      if (loginLl == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone_et;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.send_code_btn;
      VButton sendCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
      return new ActivityLoginBinding((LinearLayoutCompat) rootView, btSubmit, checkBox, codeLl,
          binding_inputCode, loginLl, name, phoneEt, sendCodeBtn);
    }
    // Resolved to package:id/name text, e.g. com.example.businessvideobailing:id/input_code when
    // the include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers must catch that type to recover from a layout
    // without these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
