/*
 * Gives each screen a data-bound layout and an activity-scoped view model chosen from its second
 * type argument, bound to the layout variable the subclass names. onCreate runs a fixed order:
 * status bar styling, binding and view model setup, initData, observer registration, then
 * initView. The view model drives the screen by setting its uiChange events, which this class
 * turns into launches, results and finishing, and activity results flow back to it.
 */
package com.dranemex.basemvvmlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.annotations.Nullable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {

    /**
     * Assigned in initBinding during onCreate, so both are null before that and usable from
     * initData and initView.
     */
    protected V binding;
    protected VM viewModel;
    private int variableId;
    public ImmersionBar immersionBar;

    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutId(Bundle savedInstanceState);

    /**
     * 获取ViewModel的ID
     */
    public abstract int getVariableId();

    /**
     * 初始化DataBinding与ViewModel
     *
     * @param savedInstanceState
     */
    private void initBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        variableId = getVariableId();
        // VM is read from the direct superclass: BaseActivity<ActivityMainBinding, MainViewModel>
        // yields MainViewModel at index 1, and a direct superclass without type arguments gives
        // BaseViewModel.
        Type type = getClass().getGenericSuperclass();
        Type actualType = type instanceof ParameterizedType ? ((ParameterizedType) type)
                .getActualTypeArguments()[1] : BaseViewModel.class;
        viewModel = createViewModel(this, (Class<VM>) actualType);
        // setVariable returns false and binds nothing when the layout declares no variable with
        // getVariableId's id.
        binding.setVariable(variableId, viewModel);
        //支持LiveData绑定xml，数据改变，UI自动会更新
        binding.setLifecycleOwner(this);
        // As a DefaultLifecycleObserver the view model now gets this activity's lifecycle
        // callbacks.
        getLifecycle().addObserver(viewModel);
        // 让ViewModel拥有View的生命周期感应
        viewModel.injectLifecycleProvider(this);
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    /**
     * 初始化View
     */
    public void initView() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code, after the framework has handled
        // it.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 注册ViewModel与View的契约UI回调事件
     */
    private void observeViewModel() {
        // 注册跳入页面的观察者（）
        viewModel.getUiChange().getStartActivityForResultEvent().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> params) {
                // The map must hold the target Class under CLASS and an Integer under
                // REQUEST_CODE; BUNDLE is optional and used only when it is a Bundle.
                Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterKey.CLASS);
                Intent intent = new Intent(BaseActivity.this, clz);
                Object bundle = params.get(BaseViewModel.ParameterKey.BUNDLE);
                if (bundle instanceof Bundle) {
                    intent.putExtras((Bundle) bundle);
                }
                int requestCode = (int) params.get(BaseViewModel.ParameterKey.REQUEST_CODE);
                BaseActivity.this.startActivityForResult(intent, requestCode);
            }
        });
        // 注册关闭当前页面的观察者（）
        viewModel.getUiChange().getFinishWithResultEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer resultCode) {
                // The posted code becomes the result before finish, so the caller's
                // onActivityResult receives it.
                BaseActivity.this.setResult(resultCode);
                BaseActivity.this.finish();
            }
        });
        // 注册关闭当前页面的观察者（没有forResult返回数据）
        viewModel.getUiChange().getFinishEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                BaseActivity.this.finish();
            }
        });
        // 注册关闭当前页面的观察者（没有forResult返回数据,没有过度动画）
        viewModel.getUiChange().getFinishNoAnimationEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                BaseActivity.this.finish();
                //取消关闭该activity过渡动画
                overridePendingTransition(0, 0);
            }
        });
        // 注册返回键事件的观察者
        viewModel.getUiChange().getOnBackPressedEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void v) {
                // Routes through onBackPressed, so an override in a subclass decides what back
                // does.
                BaseActivity.this.onBackPressed();
            }
        });
        //  注册返回数据当前页面的观察者（把返回的数据设置到回应）
        viewModel.getUiChange().getSetResultEvent().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> data) {
                Intent intent = new Intent();
                // A null or empty map still sets RESULT_OK with an Intent that has no extras, and
                // the activity stays open.
                if (data != null && data.size() > 0) {
                    for (String key : data.keySet()) {
                        intent.putExtra(key, data.get(key));
                    }
                }
                BaseActivity.this.setResult(Activity.RESULT_OK, intent);
            }
        });
    }

    /**
     * 创建ViewModel
     */
    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        // Scoped to the activity, so repeated calls and recreation after a configuration change
        // return the same instance; the factory needs a constructor taking only Application.
        return new ViewModelProvider(activity,
                new ViewModelProvider.AndroidViewModelFactory(activity.getApplication())).get(cls);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per activity before the content view is set, and released in onDestroy.
        immersionBar = ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_F8F8FF)//状态栏着色
                .statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        //页面数据初始化方法
        initBinding(savedInstanceState);
        // An event set here, before observers exist, is not lost: LiveData keeps the latest value
        // and delivers it once the observer registered next becomes active.
        initData();
        //页面事件监听的方法，一般用于ViewModel层转到View层的事件注册
        observeViewModel();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an onCreate that stopped before these fields were assigned;
        // cleanup runs before super.onDestroy.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroy();
    }
}
