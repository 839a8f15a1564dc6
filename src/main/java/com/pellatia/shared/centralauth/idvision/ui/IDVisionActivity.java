/*
 * Runs a multi-page identity verification flow. The injected IdentityViewModel emits (state,
 * response) pairs, and each pair puts the matching fragment in the container and retitles the
 * toolbar a moment later. The next button asks the current fragment to dispatchResult. A success
 * moves pagePosition one past the reported state's position and pushes the next state, and a
 * failure pushes Error or Failed. The Complete, Failed and Error results finish the activity with
 * RESULT_OK. A separate view-state stream swaps a progress layout with the fragment's view, and
 * the page position and exam request are kept in the saved bundle.
 */
package com.pellatia.shared.centralauth.idvision.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pellatia.shared.R;
import com.pellatia.shared.ui.activities.BaseActivity;
import com.pellatia.shared.ui.activities.BaseToolbarActivity;
import com.pellatia.shared.centralauth.idvision.models.ExamMethodRequest;
import com.pellatia.shared.centralauth.models.Response;
import com.pellatia.shared.utils.Logger;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty1;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.ExamStatus;
import unnamed.IdVisionState;
import kotlin.Pair;
import unnamed.ViewState;
import unnamed.IdentityViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class IDVisionActivity extends BaseToolbarActivity
        implements ConfirmIdentificationFragment.Callback, VerifyIdentityFragment.ExamRequestProvider,
                   HasAndroidInjector {
    /**
     * Both view lookups are wrapped in Lazy, so findViewById runs only on first use, after the
     * layout exists, and the same view is returned afterwards. If the id is missing from the
     * current layout, the non-null check throws.
     */
    public IDVisionActivity() {
        // Looks up the next button on first access.
        final class NextButtonLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return this.findButton();
            }

            public final Button findButton() {
                View view = IDVisionActivity.this.findViewById(R.id.btn_next);
                Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
                return (Button) view;
            }

            NextButtonLambda() {
                super(0);
            }
        }
        this.nextButtonLazy = LazyKt.lazy(new NextButtonLambda());
        // Looks up the progress layout on first access.
        final class ProgressViewLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return this.findProgressLayout();
            }

            public final LinearLayout findProgressLayout() {
                View view = IDVisionActivity.this.findViewById(R.id.progress_view);
                Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
                return (LinearLayout) view;
            }

            ProgressViewLambda() {
                super(0);
            }
        }
        this.progressViewLazy = LazyKt.lazy(new ProgressViewLambda());
    }

    /**
     * Holds the request stored by deliverRequest or restored by readState; onSaveInstanceState
     * writes it back to the bundle.
     */
    public final ExamMethodRequest getExamMethodRequest() {
        return this.examMethodRequest;
    }

    public final void setExamMethodRequest(ExamMethodRequest examMethodRequest) {
        this.examMethodRequest = examMethodRequest;
    }

    /**
     * Filled by AndroidInjection.inject in onCreate. Every reader here checks it and throws an
     * uninitialized-property exception if injection has not run.
     */
    @Inject
    public IdentityViewModel identityViewModel;

    public final IdentityViewModel getIdentityViewModel() {
        IdentityViewModel viewModel = this.identityViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("identityViewModel");
        }

        return viewModel;
    }

    public final void setIdentityViewModel(IdentityViewModel viewModel) {
        Intrinsics.checkParameterIsNotNull(viewModel, "<set-?>");
        this.identityViewModel = viewModel;
    }

    /**
     * Injected with the view model; androidInjector hands it to fragments hosted by this activity
     * so they can be injected too.
     */
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    public final DispatchingAndroidInjector<Fragment> getFragmentInjector() {
        DispatchingAndroidInjector<Fragment> injector = this.fragmentDispatchingAndroidInjector;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentDispatchingAndroidInjector");
        }

        return injector;
    }

    public final void setFragmentInjector(DispatchingAndroidInjector<Fragment> injector) {
        Intrinsics.checkParameterIsNotNull(injector, "<set-?>");
        this.fragmentDispatchingAndroidInjector = injector;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_idvision;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // The fragment-typed dispatcher is returned as the Object-typed injector that
        // HasAndroidInjector requires.
        return (AndroidInjector) this.fragmentInjector();
    }

    public DispatchingAndroidInjector<Fragment> fragmentInjector() {
        DispatchingAndroidInjector<Fragment> injector = this.fragmentDispatchingAndroidInjector;
        if (injector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentDispatchingAndroidInjector");
        }

        return injector;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        // Injection comes before super.onCreate, so the injected fields are already set when
        // base-class setup reads them.
        AndroidInjection.inject(this);
        super.onCreate(savedState);
    }

    @Override
    public void deliverRequest(ExamMethodRequest req) {
        // Only stores the request; from then on, onSaveInstanceState carries it across recreation.
        Intrinsics.checkParameterIsNotNull(req, "examMethodRequest");
        this.setExamMethodRequest(req);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        setCustomToolbar(R.layout.toolbar_idv_custom);
        // A saved bundle takes priority over the launch extras, so after recreation the flow
        // resumes on the saved page, not the one the caller asked for. When there is no saved
        // bundle and no extras, readState receives null.
        Bundle state;
        if (savedInstanceState != null) {
            state = savedInstanceState;
        } else {
            Intent intent = this.getIntent();
            Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
            state = intent.getExtras();
        }
        this.readState(state);
        this.setupToolbar();
        this.setupNextButton();
        this.observeViewState();
        // Runs last because it subscribes to the state stream and then pushes the first state,
        // which shows the first fragment.
        this.observeFragmentState(savedInstanceState);
    }

    @Override
    protected void onNavigationClicked() {
        // Closing from the toolbar reports RESULT_CANCELED and no final state.
        this.setResult(RESULT_CANCELED);
        super.onNavigationClicked();
    }

    /**
     * Show makes the progress layout visible and hides the current fragment's view. Any other
     * value does the reverse. If there is no fragment, or its view is not created yet, only the
     * progress layout changes.
     */
    private final void observeViewState() {
        IdentityViewModel viewModel = this.identityViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("identityViewModel");
        }

        viewModel.getViewState().subscribe(new Consumer() {
            @Override
            public void accept(Object value) {
                this.onVisibility((ViewState.Visibility) value);
            }

            public final void onVisibility(ViewState.Visibility it) {
                if (it == ViewState.Visibility.Show) {
                    IDVisionActivity.this.getProgressView().setVisibility(View.VISIBLE);
                    BaseIdVisionFragment fragment = IDVisionActivity.this.getCurrentFragment();
                    if (fragment != null) {
                        View view = fragment.getView();
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                    }
                } else {
                    IDVisionActivity.this.getProgressView().setVisibility(View.GONE);
                    BaseIdVisionFragment fragment = IDVisionActivity.this.getCurrentFragment();
                    if (fragment != null) {
                        View view = fragment.getView();
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each emitted pair replaces the shown fragment and then schedules the toolbar update. The
     * bundle from the first setup is captured here, so every later emission also passes it to
     * showFragment, which controls whether a fragment is reused by tag.
     */
    private final void observeFragmentState(final Bundle savedState) {
        IdentityViewModel viewModel = this.identityViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("identityViewModel");
        }

        viewModel.getState().subscribe(new Consumer() {
            @Override
            public void accept(Object value) throws IllegalAccessException, InstantiationException {
                this.onState((Pair) value);
            }

            public final void onState(Pair<? extends IdVisionState, ? extends Response> it)
                    throws IllegalAccessException, InstantiationException {
                Logger.debug(BaseActivity.TAG, "Showing fragment with state: " + it.getFirst().name());
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                IDVisionActivity.this.showFragment(savedState, it);
                IDVisionActivity.this.updateToolbar(it.getFirst().getTitle());
            }
        });
        IdentityViewModel stateViewModel = this.identityViewModel;
        if (stateViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("identityViewModel");
        }

        // The first state comes from pagePosition as set by readState: 0 on a fresh launch without
        // extras, or the saved position after recreation. The response half is null.
        stateViewModel.setState(new Pair<IdVisionState, Response>(IdVisionState.Companion.fromPosition(this.pagePosition), null));
    }

    @Override
    public void onAnswerSelected() {
        // Next is enabled only when the current fragment's canGoBack() returns true. With no
        // fragment in the container, it stays disabled.
        boolean nextEnabled = false;
        BaseIdVisionFragment fragment = this.getCurrentFragment();
        if (fragment != null && fragment.canGoBack() == true) {
            nextEnabled = true;
        }

        this.setNextEnabled(nextEnabled);
    }

    /**
     * Runs 50 ms after the call, on a new Handler bound to the calling thread's looper. A fragment
     * transaction commit() is asynchronous, so an immediate lookup could still return the previous
     * fragment. A ConfirmIdentificationFragment page starts with next disabled until
     * onAnswerSelected enables it.
     */
    private final void updateToolbar(final int titleRes) {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                final BaseIdVisionFragment currentFragment = IDVisionActivity.this.getCurrentFragment();
                if (currentFragment != null) {
                    IDVisionActivity.this.getNextButton().setText(currentFragment.getButtonText());
                    IDVisionActivity.this.setTitle(IDVisionActivity.this.getString(titleRes));
                    if (currentFragment instanceof ConfirmIdentificationFragment) {
                        IDVisionActivity.this.setNextEnabled(false);
                    }
                }

            }
        }, 50L);
    }

    private final BaseIdVisionFragment getCurrentFragment() {
        // Returns null when the container is empty or holds a fragment that is not a
        // BaseIdVisionFragment.
        Fragment fragment = IDVisionActivity.this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        BaseIdVisionFragment currentFragment = fragment instanceof BaseIdVisionFragment ? (BaseIdVisionFragment) fragment : null;
        Logger.debug(BaseActivity.TAG, "Current fragment: " + (currentFragment != null ? currentFragment.getTag() : null));
        return currentFragment;
    }

    /**
     * Enables/disables the next button and changes its color appropriately.
     *
     * @param enabled Boolean value which determines whether or not to enable the next button.
     */
    private final void setNextEnabled(boolean enabled) {
        Button nextButton = this.getNextButton();
        nextButton.setEnabled(enabled);
        if (enabled) {
            nextButton.setBackgroundColor(ContextCompat.getColor(nextButton.getContext(), R.color.primaryColor));
        } else {
            nextButton.setBackgroundColor(ContextCompat.getColor(nextButton.getContext(), R.color.transparentPrimaryColor));
        }

    }

    /**
     * Sets up the behavior to be executed when the user clicks the next button.
     */
    private final void setupNextButton() {
        // Next is disabled while the fragment dispatches its result, and both callbacks enable it
        // again. The exception is a VerifyIdentityFragment whose canGoBack() is false: there the
        // button keeps its current state.
        this.getNextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                final BaseIdVisionFragment currentFragment = IDVisionActivity.this.getCurrentFragment();
                if (currentFragment instanceof VerifyIdentityFragment) {
                    if (currentFragment.canGoBack()) {
                        IDVisionActivity.this.setNextEnabled(false);
                    }
                } else {
                    IDVisionActivity.this.setNextEnabled(false);
                }

                // With no current fragment, nothing is dispatched.
                if (currentFragment != null) {
                    currentFragment.dispatchResult(new BaseIdVisionFragment.Callback() {
                        @Override
                        public void onSuccess(Pair<? extends IdVisionState, ? extends Response> pair) {
                            Intrinsics.checkParameterIsNotNull(pair, "pair");
                            IDVisionActivity.this.setNextEnabled(true);
                            IdVisionState state = pair.getFirst();
                            // Complete, Failed and Error end the flow with RESULT_OK, and the
                            // final state travels in the launch intent under
                            // "extra_final_state".
                            if ((state == IdVisionState.Complete) || (state == IdVisionState.Failed) || (state == IdVisionState.Error)) {
                                Intent resultIntent = IDVisionActivity.this.getIntent().putExtra("extra_final_state", IdVisionState.valueOf(state.name()));
                                IDVisionActivity.this.setResult(RESULT_OK, resultIntent);
                                IDVisionActivity.this.finish();
                            } else {
                                // Move on to the page after the one of the reported state.
                                IDVisionActivity.this.pagePosition = IdVisionState.Companion.positionOf(state);
                                IDVisionActivity.this.pagePosition = IDVisionActivity.this.pagePosition + 1;
                                IdVisionState nextState = IdVisionState.Companion.fromPosition(IDVisionActivity.this.pagePosition);
                                Response response = pair.getSecond();
                                Pair<IdVisionState, Response> nextPair = new Pair<IdVisionState, Response>(nextState, response);
                                IDVisionActivity.this.getIdentityViewModel().setState(nextPair);
                            }

                        }

                        @Override
                        public void onFail(Throwable throwable, ExamStatus errorType) {
                            IDVisionActivity.this.setNextEnabled(true);
                            // A throwable always maps to Error. Otherwise ExamStatus.Error maps to
                            // Error and any other status maps to Failed. With neither a throwable
                            // nor a status, the result falls back to Error. The pushed pair
                            // carries no response, so that page's extra_data is null.
                            IdVisionState postResultState;
                            if (throwable != null) {
                                Logger.debug(BaseActivity.TAG, "Error: " + throwable.getLocalizedMessage());
                                postResultState = IdVisionState.Error;
                            } else if (errorType != null) {
                                if (errorType == ExamStatus.Error) {
                                    postResultState = IdVisionState.Error;
                                } else {
                                    postResultState = IdVisionState.Failed;
                                }
                            } else {
                                postResultState = null;
                            }

                            if (postResultState == null) {
                                postResultState = IdVisionState.Error;
                            }

                            Pair<IdVisionState, Response> errorPair = new Pair<IdVisionState, Response>(postResultState, null);
                            IDVisionActivity.this.getIdentityViewModel().setState(errorPair);
                        }
                    });
                }

            }
        });
    }

    /**
     * Reads the page position and the exam method request from the given bundle.
     */
    private final void readState(Bundle savedState) {
        // A null bundle gives page 0 and no request. A bundle without the key also gives 0,
        // because that is getInt's default.
        this.pagePosition = savedState != null ? savedState.getInt("extra_page_position") : 0;
        this.examMethodRequest = savedState != null ? (ExamMethodRequest) savedState.getParcelable("extra_exam_method_request") : null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same keys that readState reads, so a recreated activity comes back on the
        // same page with the same request.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("extra_page_position", this.pagePosition);
        }

        if (outState != null) {
            outState.putParcelable("extra_exam_method_request", this.examMethodRequest);
        }

    }

    /**
     * Displays the fragment which corresponds to the state of the given pair. When restoring from a
     * saved state, a fragment already present under the state's tag is reused.
     *
     * @param savedState The saved instance state, if any.
     * @param statePair  The state to display and the response passed to its fragment.
     */
    private final void showFragment(Bundle savedState, Pair<? extends IdVisionState, ? extends Response> statePair) throws IllegalAccessException, InstantiationException {
        IdVisionState state = statePair.getFirst();
        String tag = state.getTag();
        Response response = statePair.getSecond();
        Fragment fragment;
        // A fragment found by tag is reused only when restoring. In every other case a new
        // instance is created from the state's fragment class, which is where the declared
        // reflective exceptions can come from.
        if (savedState == null || (fragment = this.getSupportFragmentManager().findFragmentByTag(tag)) == null) {
            fragment = state.getFragment().newInstance();
        }

        Bundle data = new Bundle();
        // Arguments are set on every show, so a reused fragment also receives the latest response.
        // A null response is stored as a null extra.
        data.putParcelable("extra_data", response);
        Intrinsics.checkExpressionValueIsNotNull(fragment, "this");
        fragment.setArguments(data);
        // replace removes whatever the container held. The tag lets a later restore find this
        // fragment again with findFragmentByTag.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, tag).commit();
    }

    private final Button getNextButton() {
        // Reads the button through its Lazy, so the first call does the lookup and later calls
        // return the same instance.
        Lazy lazy = this.nextButtonLazy;
        KProperty1 property = delegatedProperties[0];
        return (Button) lazy.getValue();
    }

    private final LinearLayout getProgressView() {
        // Same lazy pattern as the next button, for the progress layout.
        Lazy lazy = this.progressViewLazy;
        KProperty1 property = delegatedProperties[1];
        return (LinearLayout) lazy.getValue();
    }

    @Override
    protected int getNavigationIconDrawable() {
        return R.drawable.ic_close_grey600_24dp;
    }

    /**
     * Caches findViewById results per id in a map created on first use. A null result is stored,
     * but a null entry reads as a miss, so that id is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        // Empties the cache so later findCachedView calls look views up again. If the map was
        // never created, nothing happens.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    private final Lazy nextButtonLazy;
    private final Lazy progressViewLazy;
    private int pagePosition;
    private ExamMethodRequest examMethodRequest;
    private HashMap viewCache;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Property descriptors for the two lazy views: index 0 is the next button and index 1 is the
     * progress layout, matching getNextButton and getProgressView.
     */
    static final KProperty1[] delegatedProperties = new KProperty1[]{(KProperty1) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IDVisionActivity.class), "btnNext", "getBtnNext()Landroid/widget/Button;")), (KProperty1) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IDVisionActivity.class), "progress", "getProgress()Landroid/widget/LinearLayout;"))};
    /**
     * Single holder for the intent factories; the static createIntent methods forward to it.
     */
    public static final IDVisionActivity.Companion COMPANION = new IDVisionActivity.Companion((DefaultConstructorMarker) null);

    public static final Intent createIntent(Context context) {
        return COMPANION.createIntent(context);
    }

    public static final Intent createIntent(Context context, Pair<String, ? extends Parcelable> extras) {
        return COMPANION.createIntent(context, extras);
    }

    /**
     * Static forwarders give outside callers access to private members and state of a given
     * instance.
     */
    public static final LinearLayout progressViewOf(IDVisionActivity activity) {
        return activity.getProgressView();
    }

    public static final Button nextButtonOf(IDVisionActivity activity) {
        return activity.getNextButton();
    }

    public static final BaseIdVisionFragment currentFragmentOf(IDVisionActivity activity) {
        return activity.getCurrentFragment();
    }

    public static final int pagePositionOf(IDVisionActivity activity) {
        return activity.pagePosition;
    }

    public static final void setNextEnabledOf(IDVisionActivity activity, boolean enabled) {
        activity.setNextEnabled(enabled);
    }

    public static final void showFragmentOf(IDVisionActivity activity, Bundle savedState, Pair<? extends IdVisionState, ? extends Response> statePair) throws IllegalAccessException, InstantiationException {
        activity.showFragment(savedState, statePair);
    }

    public static final void updateToolbarTitle(IDVisionActivity activity, int titleRes) {
        activity.updateToolbar(titleRes);
    }

    /**
     * Changes only the stored position; the shown page changes when a state is next pushed through
     * setState.
     */
    public static final void setPagePosition(IDVisionActivity activity, int pagePosition) {
        activity.pagePosition = pagePosition;
    }

    public static final class Companion {
        /**
         * Adds at most one extra, taken from the pair. setupView reads launch extras through
         * readState, so an extra_page_position extra chooses the starting page.
         */
        public final Intent createIntent(Context context, Pair<String, ? extends Parcelable> extras) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent result = new Intent(context, IDVisionActivity.class);
            if (extras != null) {
                result.putExtra(extras.getFirst(), extras.getSecond());
            }

            return result;
        }

        public final Intent createIntent(Context context) {
            return createIntentDefault(this, context, null, 2, null);
        }

        public static Intent createIntentDefault(IDVisionActivity.Companion companion, Context context, Pair extras, int mask, Object marker) {
            // Bit 2 of mask means extras was left out and forces it to null. The one-argument
            // createIntent passes that bit, so it returns an intent with no extras.
            if ((mask & 2) != 0) {
                extras = null;
            }

            return companion.createIntent(context, extras);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
