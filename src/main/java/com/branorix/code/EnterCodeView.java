package com.branorix.code;

import com.branorix.View;

/**
 * The enter-code screen as EnterCodePresenter drives it.
 */
public interface EnterCodeView extends View {

    void showCodeResponse(CodeResponses response);
}
