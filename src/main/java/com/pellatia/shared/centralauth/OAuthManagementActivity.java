/*
 * Runs sign-in, sign-up and sign-out through an AuthConfig and closes with a toast and a result.
 * Callers start it with intents built by the companion. Each start or new intent goes through
 * handleIntent: an authorization-response action starts the sign-in chain, and the cancel action
 * finishes at once. An init_auth, sign_up_request or mfa_request extra first fetches the app
 * config, checks the minimum version and loads the AuthConfig, then starts the matching flow. The
 * AuthConfig built in setupView serves every flow and is released in onDestroy; every Rx
 * subscription goes into disposables so onDestroy can drop it.
 */
package com.pellatia.shared.centralauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pellatia.shared.R;
import com.pellatia.shared.ui.activities.BaseToolbarActivity;
import com.pellatia.shared.centralauth.models.SignUpRequest;
import com.pellatia.shared.utils.Logger;
import com.pellatia.mobile.android.feature.appconfigmanager.utils.VersionUtils;
import com.pellatia.mobile.android.models.appconfig.Android;
import com.pellatia.mobile.android.models.appconfig.AppConfig;
import com.pellatia.mobile.android.models.appconfig.NativeVer;
import com.pellatia.repository.cache.dao.CacheDatabaseDAL;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.functions.Action;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function0;
import retrofit2.HttpException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import io.reactivex.Observable;
import unnamed.OAuthViewModel;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.SignOutResult;
import kotlin.text.StringsKt;
import unnamed.UserData;
import unnamed.UserDataController;
import unnamed.UserRequest;

public final class OAuthManagementActivity extends BaseToolbarActivity implements HasAndroidInjector {
  /**
   * Tag passed to Logger for every message in this activity, also exposed through
   * Companion.getLogTag.
   */
  private static final String logTag = "OAuthManagementActivity";
  /**
   * handleIntent matches this as a substring, so actions built by buildResponseIntent with an acr
   * suffix still start the sign-in flow.
   */
  private static final String responseActionCopy = "com.pellatia.mobile.android.HANDLE_AUTHORIZATION_RESPONSE";
  /**
   * Action that makes handleIntent return RESULT_OK with the incoming intent and finish, without
   * touching the auth config.
   */
  private static final String cancelActionCopy = "com.pellatia.mobile.android.HANDLE_AUTHORIZATION_CANCELLED";
  /**
   * Property metadata for the four lazy views, in the order processingLayout, updateLayout,
   * btnUpdate, container; the getters index it 0 to 3.
   */
  static final KProperty[] $$delegatedProperties;
  @Inject
  public OAuthViewModel viewModel;
  @Inject
  public DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;
  /**
   * Set in setupView through initConfig. Every flow and onDestroy read it, and reading it before it
   * is set throws.
   */
  private AuthConfig config;
  /**
   * Map from view id to found view, created on first use by _$_findCachedViewById.
   */
  private HashMap _$_findViewCache;
  /**
   * Holds every flow subscription so onDestroy can clear them in one call.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Each view delegate runs its finder once, on first access, and then returns the same view.
   */
  private final Lazy processingLayout$delegate;
  private final Lazy updateLayout$delegate;
  private final Lazy btnUpdate$delegate;
  private final Lazy container$delegate;
  public static final Companion Companion = new Companion(null);

  @Override
  public AndroidInjector<Object> androidInjector() {
    return (AndroidInjector) this.getFragmentInjector();
  }

  public final OAuthViewModel getViewModel() {
    OAuthViewModel model = this.viewModel;
    if (model == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }

    return model;
  }

  public final void setViewModel(OAuthViewModel model) {
    Intrinsics.checkParameterIsNotNull(model, "<set-?>");
    this.viewModel = model;
  }

  public final void setFragmentDispatchingInjector(DispatchingAndroidInjector<Fragment> injector) {
    Intrinsics.checkParameterIsNotNull(injector, "<set-?>");
    this.fragmentDispatchingAndroidInjector = injector;
  }

  public final DispatchingAndroidInjector<Fragment> getFragmentDispatchingInjector() {
    DispatchingAndroidInjector<Fragment> injector = this.fragmentDispatchingAndroidInjector;
    if (injector == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fragmentDispatchingAndroidInjector");
    }

    return injector;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so viewModel and the fragment injector are set before
    // any base-class setup.
    AndroidInjection.inject((Activity)this);
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate because the lazy button lookup calls findViewById and throws if it
    // gets null.
    this.setupMarketButton();
  }

  private final void setupMarketButton() {
    Button button = this.getBtnUpdate();
    button.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // Tries the store app first; with no activity for the market scheme, falls back to the
        // store's web page for the same package name.
        try {
          OAuthManagementActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + OAuthManagementActivity.this.getPackageName())));
        } catch (ActivityNotFoundException e) {
          OAuthManagementActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + OAuthManagementActivity.this.getPackageName())));
        }

      }
    }));
  }

  public DispatchingAndroidInjector<Fragment> getFragmentInjector() {
    DispatchingAndroidInjector<Fragment> injector = this.fragmentDispatchingAndroidInjector;
    if (injector == null) {
      Intrinsics.throwUninitializedPropertyAccessException("fragmentDispatchingAndroidInjector");
    }

    return injector;
  }

  /**
   * Makes the update panel with the store button visible (0), removes the processing panel (8) and
   * sets a transparent background; handleIntent calls it when the installed version is below the
   * minimum.
   */
  private final void showProcessingState() {
    this.getUpdateLayout().setVisibility(0);
    this.getProcessingLayout().setVisibility(8);
    this.getContainer().setBackgroundColor(0);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Re-reads the launch intent on every start; the extra_used marker below keeps a second start
    // from running the config flow again.
    this.handleIntent(this.getIntent());
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The new intent is handled directly and not stored with setIntent, so a later onStart still
    // sees the original launch intent.
    this.handleIntent(intent);
  }

  private final void handleIntent(final Intent intent) {
    Logger.log(logTag, "handleIntent " + intent);
    if (intent != null) {
      String action = intent.getAction();
      if (action != null) {
        // The response check runs before the cancel check, so an action containing both strings
        // starts sign-in.
        CharSequence sequence = (CharSequence)action;
        if (StringsKt.contains(sequence, (CharSequence)responseActionCopy, false)) {
          this.startSignInFlow(intent);
        } else if (StringsKt.contains(sequence, (CharSequence)cancelActionCopy, false)) {
          // RESULT_OK (-1) is returned with the cancel intent, so the caller can read the cancel
          // action from the data.
          this.setResult(-1, intent);
          this.finish();
        }
      }
    }

    // Runs independently of the action checks above; an intent can match an action and also carry
    // one of these extras.
    if ((intent != null && intent.hasExtra("init_auth") || intent != null && intent.hasExtra("sign_up_request")
        || intent != null && intent.hasExtra("mfa_request")) && !intent.hasExtra("extra_used")) {
      // Marks the intent as handled; since getIntent returns the same object on later onStart
      // calls, the flow starts only once per intent.
      intent.putExtra("extra_used", true);
      CompositeDisposable compositeDisposable = this.disposables;
      OAuthViewModel model = this.viewModel;
      if (model == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      // fetchConfig and the version check run first, and loadConfig must complete before any flow
      // starts.
      compositeDisposable.add(model.fetchConfig().flatMapCompletable((Function)(new Function() {
        @Override
        public Object apply(Object response) {
          return this.apply((AppConfig)response);
        }

        public final CompletableSource apply(AppConfig response) {
          Intrinsics.checkParameterIsNotNull(response, "response");
          Context context = (Context)OAuthManagementActivity.this;
          NativeVer nativeConfig = response.getNative();
          Intrinsics.checkExpressionValueIsNotNull(nativeConfig, "response.native");
          Android androidConfig = nativeConfig.getAndroid();
          Intrinsics.checkExpressionValueIsNotNull(androidConfig, "response.native.android");
          String minVersion = androidConfig.getMinVersion();
          Intrinsics.checkExpressionValueIsNotNull(minVersion, "response.native.android.minVersion");
          CompletableSource result;
          // When an upgrade is needed, the update panel is shown and the chain fails with "Update
          // Required", which the error handler ignores so the activity stays open.
          if (VersionUtils.INSTANCE.needsUpgrade(context, minVersion)) {
            OAuthManagementActivity.this.showProcessingState();
            result = (CompletableSource)Completable.error(new Throwable("Update Required"));
          } else {
            result = (CompletableSource)OAuthManagementActivity.access$getConfig$p(OAuthManagementActivity.this).loadConfig();
          }

          return result;
        }
      })).subscribe((Action)(new Action() {
        @Override
        public final void run() {
          Logger.log(OAuthManagementActivity.Companion.getLogTag(), "onConfig loaded " + intent.getAction() + " \n " + String.valueOf(intent));
          // Only one flow starts, chosen in the order init_auth, sign_up_request, mfa_request when
          // several extras are set.
          if (intent.hasExtra("init_auth")) {
            OAuthManagementActivity.this.startLoginFlow(intent);
            Logger.log(OAuthManagementActivity.Companion.getLogTag(), "starting login flow " + String.valueOf(intent));
          } else if (intent.hasExtra("sign_up_request")) {
            OAuthManagementActivity activity = OAuthManagementActivity.this;
            Parcelable parcelableExtra = intent.getParcelableExtra("sign_up_request");
            Intrinsics.checkExpressionValueIsNotNull(parcelableExtra, "intent.getParcelableExtra(EXTRA_SIGN_UP_REQUEST)");
            activity.submitSignUp((SignUpRequest)parcelableExtra);
            Logger.log(OAuthManagementActivity.Companion.getLogTag(), "starting provisioning flow " + String.valueOf(intent));
          } else if (intent.hasExtra("mfa_request")) {
            OAuthManagementActivity.this.startMfaFlow(intent);
            Logger.log(OAuthManagementActivity.Companion.getLogTag(), "starting mfa flow " + String.valueOf(intent));
          }

        }
      }), (Consumer)(new Consumer() {
        @Override
        public void accept(Object error) {
          this.accept((Throwable)error);
        }

        public final void accept(Throwable error) {
          // Only the version error is skipped; any other failure, including a failed loadConfig,
          // shows the generic message and finishes.
          if (!Intrinsics.areEqual((Object)error.getMessage(), (Object)"Update Required")) {
            OAuthManagementActivity.this.showResultAndFinish("Something went wrong, please try again later.", (Intent)null);
          }

        }
      })));
    }
  }

  /**
   * Builds the error fallback for the sign-in chain. On an HTTP 404 it calls recoverAccount for
   * the account id, then fetches user data again with a 2-second timeout and one retry. Any other
   * error, including other HTTP codes such as 500, is passed on unchanged.
   */
  private final Function<Throwable, Observable<UserData>> accountRecoveryFor(final String accountId) {
    return (Function)(new Function() {
      @Override
      public Object apply(Object error) {
        return this.apply((Throwable)error);
      }

      public final Observable<UserData> apply(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return (Observable)(it instanceof HttpException ? (((HttpException) it).code() == 404 ? OAuthManagementActivity.access$getConfig$p(OAuthManagementActivity.this).recoverAccount(accountId).flatMap((Function)(new Function() {
          @Override
          public Object apply(Object result) {
            return this.apply((SignOutResult)result);
          }

          public final Observable apply(SignOutResult result) {
            Intrinsics.checkParameterIsNotNull(result, "it");
            return OAuthManagementActivity.this.getViewModel().fetchUserData().timeout(2L, TimeUnit.SECONDS).retry(1L);
          }
        })) : Observable.error(it)) : Observable.error(it));
      }
    });
  }

  private final void startSignInFlow(final Intent intent) {
    CompositeDisposable compositeDisposable = this.disposables;
    AuthConfig authConfig = this.config;
    if (authConfig == null) {
      Intrinsics.throwUninitializedPropertyAccessException("config");
    }

    // authorize reads the response intent and emits an account id; user data for it is fetched
    // next, and a 404 there goes through accountRecoveryFor.
    compositeDisposable.add(authConfig.authorize(intent).flatMap((Function)(new Function() {
      @Override
      public Object apply(Object accountId) {
        return this.apply((String)accountId);
      }

      public final Observable apply(String accountId) {
        Intrinsics.checkParameterIsNotNull(accountId, "it");
        return Observable.just(accountId).flatMap((Function)(new Function() {
          @Override
          public Object apply(Object value) {
            return this.apply((String)value);
          }

          public final Observable apply(String value) {
            Intrinsics.checkParameterIsNotNull(value, "it");
            return OAuthManagementActivity.this.getViewModel().fetchUserData();
          }
        })).onErrorResumeNext(OAuthManagementActivity.this.accountRecoveryFor(accountId));
      }
    })).subscribe((Consumer)UserDataRefresher.INSTANCE, (Consumer)(new Consumer() {
      @Override
      public void accept(Object error) {
        this.accept((Throwable)error);
      }

      public final void accept(Throwable error) {
        Logger.log(OAuthManagementActivity.Companion.getLogTag(), "Error: " + error);
        // A 404 that still arrives here, for example from authorize or after a failed recovery,
        // gets the "Couldn't find user" text; everything else gets the generic one.
        String message = error instanceof HttpException && ((HttpException) error).code() == 404
            ? "Couldn't find user, please try again later"
            : "Something went wrong, please try again later.";
        // Stored user data is cleared on any sign-in failure before finishing.
        UserDataController.getInstance().clear();
        OAuthManagementActivity.this.showResultAndFinish(message, (Intent)null);
      }
    }), (Action)(new Action() {
      @Override
      public final void run() {
        // A null message makes showResultAndFinish choose the text from the config state and the
        // response intent's URI.
        OAuthManagementActivity.this.showResultAndFinish((String)null, intent);
      }
    })));
  }

  /**
   * With a null or blank message it chooses the text itself: success when isSuccess holds, else
   * signin_success if the data URI contains oidc/complete-signin. If it contains
   * oidc/complete-signout, the session is cleared and signout_success is shown; otherwise success.
   * It always finishes with RESULT_OK and the given data, which error paths pass as null.
   */
  private final void showResultAndFinish(String message, Intent data) {
    CharSequence sequence = (CharSequence)message;
    if (sequence == null || StringsKt.isBlank(sequence)) {
      AuthConfig authConfig = this.config;
      if (authConfig == null) {
        Intrinsics.throwUninitializedPropertyAccessException("config");
      }

      if (authConfig.isSuccess()) {
        message = this.getString(R.string.success);
        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.success)");
      } else {
        Uri signInUri;
        String signInUriString;
        if (data != null && (signInUri = data.getData()) != null && (signInUriString = signInUri.toString()) != null
            && StringsKt.contains((CharSequence)signInUriString, (CharSequence)"oidc/complete-signin", false)) {
          message = this.getString(R.string.signin_success);
          Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.signin_success)");
        } else {
          Uri signOutUri;
          String signOutUriString;
          if (data != null && (signOutUri = data.getData()) != null && (signOutUriString = signOutUri.toString()) != null
              && StringsKt.contains((CharSequence)signOutUriString, (CharSequence)"oidc/complete-signout", false)) {
            AuthConfig currentConfig = this.config;
            if (currentConfig == null) {
              Intrinsics.throwUninitializedPropertyAccessException("config");
            }

            currentConfig.clearSession();
            message = this.getString(R.string.signout_success);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.signout_success)");
          } else {
            message = this.getString(R.string.success);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.success)");
          }
        }
      }
    }

    // Duration 0 is Toast.LENGTH_SHORT.
    Toast.makeText((Context)this, (CharSequence)message, 0).show();
    this.setResult(-1, data);
    this.finish();
  }

  /**
   * Builds the AuthConfig from the factory using the writable cache database; every flow and
   * onDestroy depend on this having run first.
   */
  private final void initConfig() {
    AuthConfig.AuthConfigFactory factory = AuthConfig.factory;
    Context context = (Context)this;
    CacheDatabaseDAL helper = CacheDatabaseDAL.getHelper(context);
    Intrinsics.checkExpressionValueIsNotNull(helper, "BaseDatabaseDAL.getHelper(this)");
    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
    Intrinsics.checkExpressionValueIsNotNull(writableDatabase, "BaseDatabaseDAL.getHelper(this).writableDatabase");
    this.config = factory.create(context, writableDatabase);
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.oauth_progress_view;
  }

  @Override
  protected void setupView(Bundle savedInstanceState) {
    this.initConfig();
  }

  /**
   * Runs sign-up, maps the response with SignUpRequestMapper, then registers the user. If the
   * mapped request has neither a user id nor an account id, the chain fails with "User already
   * exists.". The error handler then shows that text and starts a fresh auth flow instead of
   * finishing.
   */
  private final void submitSignUp(final SignUpRequest request) {
    CompositeDisposable compositeDisposable = this.disposables;
    AuthConfig authConfig = this.config;
    if (authConfig == null) {
      Intrinsics.throwUninitializedPropertyAccessException("config");
    }

    compositeDisposable.add(authConfig.signUp(request).map((Function)(new SignUpRequestMapper(request))).flatMap((Function)(new Function() {
      @Override
      public Object apply(Object userRequest) {
        return this.apply((UserRequest)userRequest);
      }

      public final Observable apply(UserRequest userRequest) {
        Intrinsics.checkParameterIsNotNull(userRequest, "it");
        Observable result;
        if (userRequest.getUserId() == null && userRequest.getAccountId() == null) {
          result = Observable.error((Throwable)(new Exception("User already exists.")));
          Intrinsics.checkExpressionValueIsNotNull(result, "Observable.error(Excepti\u2026ROR_USER_ALREADY_EXISTS))");
        } else {
          result = OAuthManagementActivity.access$getConfig$p(OAuthManagementActivity.this).register(userRequest);
        }

        return result;
      }
    })).subscribe((Consumer)SignOutResultHandler.INSTANCE, (Consumer)(new Consumer() {
      @Override
      public void accept(Object error) {
        this.accept((Throwable)error);
      }

      public final void accept(Throwable error) {
        Intrinsics.checkExpressionValueIsNotNull(error, "it");
        if (Intrinsics.areEqual((Object)error.getLocalizedMessage(), (Object)"User already exists.")) {
          Toast.makeText(OAuthManagementActivity.this.getBaseContext(), (CharSequence)error.getLocalizedMessage(), 0).show();
          // Mask 7 (bits 1, 2, 4) leaves the first three flow arguments at their defaults and
          // passes only the request's aal flag.
          AuthConfig.startFlow$default(OAuthManagementActivity.access$getConfig$p(OAuthManagementActivity.this), null, null, null, request.getAal(), 7, null);
        } else {
          // Any other error finishes with its localized message; if that message is null or blank,
          // the success text chosen by showResultAndFinish is shown instead.
          OAuthManagementActivity.this.showResultAndFinish(error.getLocalizedMessage(), (Intent)null);
        }

      }
    })));
  }

  private final void startLoginFlow(Intent intent) {
    AuthConfig authConfig = this.config;
    if (authConfig == null) {
      Intrinsics.throwUninitializedPropertyAccessException("config");
    }

    // Mask 1 defaults only the first argument. The Login flow gets the acr extra, or null when
    // absent, and is_aal, which is false when missing.
    AuthConfig.startFlow$default(authConfig, null, AuthConfig.Flow.Login,
        intent != null ? intent.getStringExtra("extra_acr") : null,
        intent != null && intent.getBooleanExtra("is_aal", false), 1, null);
  }

  private final void startMfaFlow(Intent intent) {
    CompositeDisposable compositeDisposable = this.disposables;
    AuthConfig authConfig = this.config;
    if (authConfig == null) {
      Intrinsics.throwUninitializedPropertyAccessException("config");
    }

    // The sign-out subscription is kept in disposables, and the intent action, possibly null, is
    // passed through.
    compositeDisposable.add(authConfig.signOut(intent != null ? intent.getAction() : null));
  }

  @Override
  protected void onDestroy() {
    // Subscriptions are cleared before release so no flow callback runs against a released config.
    this.disposables.clear();
    super.onDestroy();
    AuthConfig authConfig = this.config;
    if (authConfig == null) {
      Intrinsics.throwUninitializedPropertyAccessException("config");
    }

    authConfig.release();
  }

  public static final Intent buildDefaultIntent(Context context) {
    // Mask 2 defaults intentAction to null, giving an mfa_request intent with no action.
    return Companion.buildMfaIntent$default(Companion, context, (String)null, 2, (Object)null);
  }

  public static final Intent buildActionIntent(Context context, String intentAction) {
    return Companion.buildMfaIntent(context, intentAction);
  }

  public static final Intent buildSignUpIntent(Context context, String email, String firstName, String lastName, boolean isAal) {
    return Companion.buildSignUpIntent(context, email, firstName, lastName, isAal);
  }

  public static final Intent buildAuthIntent(Context context, String acrType, boolean isAal) {
    return Companion.buildAuthIntent(context, acrType, isAal);
  }

  public static final String getResponseActionCopy() {
    return responseActionCopy;
  }

  public static final String getCancelActionCopy() {
    return cancelActionCopy;
  }

  private final LinearLayout getProcessingLayout() {
    Lazy delegate = this.processingLayout$delegate;
    // The property metadata is fetched but only the lazy value decides the result; the first call
    // finds the view and later calls reuse it.
    KProperty property = $$delegatedProperties[0];
    return (LinearLayout)delegate.getValue();
  }

  private final LinearLayout getUpdateLayout() {
    Lazy delegate = this.updateLayout$delegate;
    KProperty property = $$delegatedProperties[1];
    return (LinearLayout)delegate.getValue();
  }

  private final Button getBtnUpdate() {
    Lazy delegate = this.btnUpdate$delegate;
    KProperty property = $$delegatedProperties[2];
    return (Button)delegate.getValue();
  }

  private final ConstraintLayout getContainer() {
    Lazy delegate = this.container$delegate;
    KProperty property = $$delegatedProperties[3];
    return (ConstraintLayout)delegate.getValue();
  }

  public View _$_findCachedViewById(int viewId) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap<>();
    }

    // A missing view is stored as null, which reads back as null, so it is looked up again on the
    // next call.
    View view = (View)this._$_findViewCache.get(viewId);
    if (view == null) {
      view = this.findViewById(viewId);
      this._$_findViewCache.put(viewId, view);
    }

    return view;
  }

  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  public OAuthManagementActivity() {
    // The delegates are only created here; no view is searched for until a getter is first called.
    this.processingLayout$delegate = LazyKt.lazy((Function0)(new ProcessingLayoutFinder()));
    this.updateLayout$delegate = LazyKt.lazy((Function0)(new UpdateLayoutFinder()));
    this.btnUpdate$delegate = LazyKt.lazy((Function0)(new BtnUpdateFinder()));
    this.container$delegate = LazyKt.lazy((Function0)(new ContainerFinder()));
  }

  /**
   * Static read access to config for the nested listeners; throws like the other config reads when
   * setupView has not run.
   */
  public static final AuthConfig access$getConfig$p(OAuthManagementActivity activity) {
    AuthConfig authConfig = activity.config;
    if (authConfig == null) {
      Intrinsics.throwUninitializedPropertyAccessException("config");
    }

    return authConfig;
  }

  public static final void access$setConfig$p(OAuthManagementActivity activity, AuthConfig authConfig) {
    activity.config = authConfig;
  }

  static {
    // The order here must match the indices 0 to 3 used by the four view getters.
    KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OAuthManagementActivity.class), "processingLayout", "getProcessingLayout()Landroid/widget/LinearLayout;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OAuthManagementActivity.class), "updateLayout", "getUpdateLayout()Landroid/widget/LinearLayout;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OAuthManagementActivity.class), "btnUpdate", "getBtnUpdate()Landroid/widget/Button;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OAuthManagementActivity.class), "container", "getContainer()Landroid/support/constraint/ConstraintLayout;"))};
    $$delegatedProperties = properties;
  }

  public static final class Companion {
    public final String getLogTag() {
      return OAuthManagementActivity.logTag;
    }

    public final String getResponseActionCopy() {
      return OAuthManagementActivity.responseActionCopy;
    }

    public final String getCancelActionCopy() {
      return OAuthManagementActivity.cancelActionCopy;
    }

    /**
     * Bit 2 of the mask marks acrType as omitted, and it becomes "", so the built action is the
     * bare response action.
     */
    public static Intent buildResponseIntent$default(Companion companion, Context context, String acrType, int mask, Object marker) {
      if ((mask & 2) != 0) {
        acrType = "";
      }

      return companion.buildResponseIntent(context, acrType);
    }

    public final Intent buildMfaIntentDefault(Context context) {
      return buildMfaIntent$default(this, context, (String)null, 2, (Object)null);
    }

    public final Intent buildResponseIntent(Context context, String acrType) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intent intent = new Intent(context, OAuthManagementActivity.class);
      String action = this.getResponseActionCopy();
      // Appends the acr type to the response action, for example the response action followed by
      // "x", which handleIntent still matches by substring.
      intent.setAction(action + acrType);
      // 335544320 is FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TOP.
      intent.setFlags(335544320);
      return intent;
    }

    public final Intent buildCancelIntent(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intent intent = new Intent(context, OAuthManagementActivity.class);
      intent.setAction(this.getCancelActionCopy());
      intent.setFlags(335544320);
      return intent;
    }

    public static Intent buildMfaIntent$default(Companion companion, Context context, String intentAction, int mask, Object marker) {
      if ((mask & 2) != 0) {
        intentAction = (String)null;
      }

      return companion.buildMfaIntent(context, intentAction);
    }

    public final Intent buildMfaIntent(Context context, String intentAction) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intent intent = new Intent(context, OAuthManagementActivity.class);
      intent.setAction(intentAction);
      Intent result = intent.putExtra("mfa_request", true);
      Intrinsics.checkExpressionValueIsNotNull(result, "intent.putExtra(EXTRA_MFA_REQUEST, true)");
      return result;
    }

    /**
     * Mask bit 2 defaults acrType to null and bit 4 defaults isAal to false; context is bit 1.
     */
    public static Intent buildAuthIntent$default(Companion companion, Context context, String acrType, boolean isAal, int mask, Object marker) {
      if ((mask & 2) != 0) {
        acrType = (String)null;
      }

      if ((mask & 4) != 0) {
        isAal = false;
      }

      return companion.buildAuthIntent(context, acrType, isAal);
    }

    public final Intent buildAuthIntent(Context context, String acrType, boolean isAal) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intent intent = new Intent(context, OAuthManagementActivity.class);
      // extra_acr is only written for a non-null acr type, so startLoginFlow reads null when it is
      // absent.
      if (acrType != null) {
        intent.putExtra("extra_acr", acrType);
      }

      intent.putExtra("is_aal", isAal);
      Intent result = intent.putExtra("init_auth", true);
      Intrinsics.checkExpressionValueIsNotNull(result, "intent.putExtra(EXTRA_INIT_AUTH, true)");
      return result;
    }

    /**
     * Mask bit 16 is the fifth parameter, aal, which defaults to false; the other parameters have
     * no default.
     */
    public static Intent buildSignUpIntent$default(Companion companion, Context context, String email, String firstName, String lastName, boolean aal, int mask, Object marker) {
      if ((mask & 16) != 0) {
        aal = false;
      }

      return companion.buildSignUpIntent(context, email, firstName, lastName, aal);
    }

    public final Intent buildSignUpIntent(Context context, String email, String firstName, String lastName, boolean aal) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(email, "email");
      Intrinsics.checkParameterIsNotNull(firstName, "firstName");
      Intrinsics.checkParameterIsNotNull(lastName, "lastName");
      // Arguments go in the order email, lastName, firstName, email, aal, with the email passed
      // twice.
      SignUpRequest request = new SignUpRequest(email, lastName, firstName, email, aal);
      Intent result = (new Intent(context, OAuthManagementActivity.class)).putExtra("sign_up_request", (Parcelable)request);
      Intrinsics.checkExpressionValueIsNotNull(result, "intent.putExtra(EXTRA_SIGN_UP_REQUEST, request)");
      return result;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }

  /**
   * Lazy finder for the store button; throws if R.id.btn_update is not in the current layout.
   */
  private final class BtnUpdateFinder extends Lambda implements Function0 {
    @Override
    public Object invoke() {
      return this.findBtnUpdate();
    }

    public final Button findBtnUpdate() {
      View view = OAuthManagementActivity.this.findViewById(R.id.btn_update);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
      return (Button)view;
    }

    BtnUpdateFinder() {
      super(0);
    }
  }

  /**
   * Lazy finder for the update panel; throws if R.id.update_container is not found.
   */
  private final class UpdateLayoutFinder extends Lambda implements Function0 {
    @Override
    public Object invoke() {
      return this.findUpdateLayout();
    }

    public final LinearLayout findUpdateLayout() {
      View view = OAuthManagementActivity.this.findViewById(R.id.update_container);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
      return (LinearLayout)view;
    }

    UpdateLayoutFinder() {
      super(0);
    }
  }

  /**
   * Lazy finder for the processing panel; throws if R.id.processing_container is not found.
   */
  private final class ProcessingLayoutFinder extends Lambda implements Function0 {
    @Override
    public Object invoke() {
      return this.findProcessingLayout();
    }

    public final LinearLayout findProcessingLayout() {
      View view = OAuthManagementActivity.this.findViewById(R.id.processing_container);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
      return (LinearLayout)view;
    }

    ProcessingLayoutFinder() {
      super(0);
    }
  }

  /**
   * Lazy finder for the root container whose background showProcessingState clears.
   */
  private final class ContainerFinder extends Lambda implements Function0 {
    @Override
    public Object invoke() {
      return this.findContainer();
    }

    public final ConstraintLayout findContainer() {
      View view = OAuthManagementActivity.this.findViewById(R.id.container);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
      return (ConstraintLayout)view;
    }

    ContainerFinder() {
      super(0);
    }
  }
}
