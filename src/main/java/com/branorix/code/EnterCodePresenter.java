package com.branorix.code;

import com.branorix.BasePresenter;
import com.branorix.api.ApiService;
import com.branorix.session.SessionData;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Redeems a product code for the logged-in user: the server answers with a text that
 * {@link CodeResponses} knows; an unknown text or a failed request shows {@link CodeResponses#ERROR}.
 */
public class EnterCodePresenter extends BasePresenter<EnterCodeView> {

    private final ApiService apiService;
    private Subscription redeemSubscription;

    @Inject
    public EnterCodePresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    public void redeemCode(String code) {
        redeemSubscription = apiService.redeemCode(SessionData.instance().getToken(), code)
                .map(response -> CodeResponses.fromServerResponse(response.getMessage()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCodeResponse, error -> showCodeResponse(null));
    }

    private void showCodeResponse(CodeResponses response) {
        EnterCodeView view = getView();
        if (view != null) {
            view.showCodeResponse(response == null ? CodeResponses.ERROR : response);
        }
    }

    @Override
    public void destroy() {
        if (redeemSubscription != null) {
            redeemSubscription.unsubscribe();
        }
    }
}
