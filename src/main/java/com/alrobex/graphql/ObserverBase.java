/*
 * Base RxJava observer for GraphQL calls that turns raw responses and transport failures into a
 * fixed sequence of hooks for subclasses. onNext checks the response for a query or mutation error
 * and either reports success or re-routes the error into onError(Throwable). That method maps
 * server error keys and network failures to localized exceptions, shows a blocking dialog for
 * account-level keys, and hands everything else to the abstract onError(Exception). onResult comes
 * before the outcome hooks and onEnd after them, both with the same success flag.
 */
package com.alrobex.graphql;

import com.alrobex.App;
import com.alrobex.activities.AcBase;
import com.alrobex.activities.AcLoadingScreen;
import com.alrobex.activities.AcMain;
import com.alrobex.activities.AcRegistration;
import com.alrobex.activities.AcSplashScreen;
import com.alrobex.dating.R;
import com.alrobex.graphql.request.BaseQuery;
import com.alrobex.graphql.request.GraphqlMutation;
import com.alrobex.graphql.request.GraphqlQuery;
import com.alrobex.graphql.response.Error;
import com.alrobex.graphql.response.GraphqlResponse;
import com.alrobex.helpers.HelperBase;
import com.alrobex.ui.dialog.DialogBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

public abstract class ObserverBase implements Observer<GraphqlResponse> {

    /**
     * May be null, and showDialog then falls back to the error callback.
     */
    private final HelperBase mHelperBase;
    private final BaseQuery mBaseQuery;

    public static final String SERVER_ERROR_USER_SELF_DELETED = "user.self.deleted";
    public static final String SERVER_ERROR_REG_EMAIL = "reg.email";
    public static final String SERVER_ERROR_ACCOUNT_DELETED = "account.deleted";

    public ObserverBase(HelperBase helperBase, BaseQuery baseQuery) {
        mHelperBase = helperBase;
        mBaseQuery = baseQuery;
    }

    /**
     * Only forwards to onStart; the Disposable is not stored here.
     */
    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public final void onNext(GraphqlResponse response) {
        Error error;
        // The error extractor depends on the request type, and a request that is neither a query
        // nor a mutation gets no error check and is reported as success.
        if (mBaseQuery instanceof GraphqlQuery) {
            error = response.extractQueryError();
        } else if (mBaseQuery instanceof GraphqlMutation) {
            error = response.extractMutationError();
        } else {
            error = null;
        }
        if (error == null) {
            onResult(true);
            onSuccess(response.data);
            onEnd(true);
        } else {
            // routed through onError(Throwable) so server error keys get handled
            onError((Throwable) new GraphqlResponseException(error));
        }
    }

    /**
     * The calls inside this method pass Exception subtypes, so Java resolves them to the abstract
     * onError(Exception) overload rather than back to this one. The cast in onNext is what selects
     * this overload.
     */
    @Override
    public final void onError(Throwable e) {
        onResult(false);

        e.printStackTrace();

        if (e instanceof GraphqlResponseException) {
            GraphqlResponseException graphqlException = (GraphqlResponseException) e;
            // The first cause carries the server error key, as built by GraphqlResponseException.
            Throwable innerException = e.getCause();
            if (innerException != null) {
                final String innerMessage = innerException.getMessage();
                if (innerMessage != null) {
                    final String message = e.getMessage();
                    switch (innerMessage) {
                        // These keys, like unknown transport failures, reach the subclass only as
                        // the common localized message, with the original exception as cause.
                        case "invalid.seeking.age.to":
                        case "invalid.seeking.age.from":
                        case "invalid.autoreply":
                        case "invalid.installation.id":
                        case "invalid.device.token":
                        case "already.winked":
                        case "boosts.interval":
                        case "boosts.have.not":
                            onError(new IOException(App.getContext().getString(R.string.server_error_common), e));
                            break;
                        // Dialog cases do not call onError(Exception) unless showDialog falls back
                        // to it.
                        case "access.token":
                            showDialog(graphqlException, App.getContext().getString(R.string.server_error_common));
                            break;
                        case "password.invalid":
                            onError(new IOException(App.getContext().getString(R.string.server_error_incorrect_password), e));
                            break;
                        case "country.blacklist":
                            showDialog(graphqlException, App.getContext().getString(R.string.dialog_message_country_available));
                            break;
                        case "account.blocked":
                        // Account-level keys show the server's own message text.
                        case ObserverBase.SERVER_ERROR_ACCOUNT_DELETED:
                            showDialog(graphqlException, message);
                            break;
                        default:
                            // Unlisted keys pass the server exception through, keeping its
                            // message.
                            onError(graphqlException);
                            break;
                    }
                } else {
                    onError(graphqlException);
                }
            } else {
                onError(graphqlException);
            }
        } else if (e instanceof SocketTimeoutException) {
            // The original timeout is dropped and replaced with one carrying a localized message.
            onError(new SocketTimeoutException(App.getContext().getString(R.string.server_error_timeout_error)));
        } else {
            onError(new IOException(App.getContext().getString(R.string.server_error_common), e));
        }
        // Runs after every branch, including the dialog cases.
        onEnd(false);
    }

    @Override
    public void onComplete() {

    }

    public void onStart() {

    }

    public abstract void onSuccess(GraphqlData data);

    public abstract void onError(Exception e);

    public void onEnd(boolean isSuccess) {

    }

    public void onResult(boolean isSuccess) {

    }

    public BaseQuery getQuery() {
        return mBaseQuery;
    }

    /**
     * On the registration screen, or with no helper, the error goes to the subclass instead of a
     * dialog, and if the helper has no activity nothing is shown. The dialog cannot be cancelled,
     * so the user must press OK, and the action depends on the screen. The splash screen closes
     * for country.blacklist and logs out manually for other keys, the loading screen logs out
     * manually, the main screen does a full logout, and other screens get no extra action.
     */
    private void showDialog(Exception exception, String message) {
        if (mHelperBase != null) {
            // The cast throws ClassCastException if the helper's activity is not an AcBase.
            AcBase rawActivity = (AcBase) mHelperBase.getActivity();
            if (rawActivity != null) {
                if (rawActivity instanceof AcRegistration) {
                    onError(exception);
                } else {
                    DialogBuilder.getInstance(rawActivity.getSupportFragmentManager())
                            .setMessage(message)
                            .setPositiveButton(R.string.dialog_button_ok, (dialog, which) -> {
                                if (rawActivity instanceof AcSplashScreen) {
                                    Throwable cause = exception.getCause();
                                    if (cause != null) {
                                        String innerMessage = cause.getMessage();
                                        if (innerMessage != null) {
                                            if (innerMessage.equals("country.blacklist")) {
                                                rawActivity.finish();
                                            } else {
                                                mHelperBase.manualLogout(true);
                                            }
                                        }
                                    }
                                } else if (rawActivity instanceof AcLoadingScreen) {
                                    mHelperBase.manualLogout(true);
                                } else if (rawActivity instanceof AcMain) {
                                    mHelperBase.fullLogout(true);
                                }
                            })
                            .disableCancelable(true)
                            .showDialog();
                }
            }
        } else {
            onError(exception);
        }

    }
}
