package cn.jiguang.privates.core;

import android.content.Context;

/**
 * du业务抽象类. 所有要进入队列执行的业务都要继承这个类.
 */

public abstract class BusinessAction {

    /** 调试TAG. */
    public static final String TAG = "JCommon";
    public static final boolean IS_FOR_GOOGLE_USE = true;
    public static final boolean IS_FOR_REPORT_USE = false;

    /**
     * 子类必须实现的方法，获取当前的业务名称.
     *
     * @return 返回当前业务名称
     */
    protected abstract String init(Context context);

    /**
     * 是否进行当前业务.
     *
     * @return 返回值，true可以进行业务操作，false不进行业务操作
     */
    protected boolean isActionEnable(Context context, String actionName) {
        return JDeviceSimInfo.isBusinessEnabled(context, actionName);
    }

    /**
     * 根据上次的业务执行时间和执行间隔，检查是否可以进行当前业务.
     *
     * @param context 上下文
     * @param actionName 当前业务的名称
     * @return 返回值，true可以进行业务操作，false不进行业务操作
     */
    protected boolean isBusinessEnable(Context context, String actionName) {
        boolean businessEnable;
        long curTime = System.currentTimeMillis();
        long lastTime = JDeviceSimInfo.getBusinessTime(context, actionName);
        long timeInterval = JDeviceSimInfo.getBusinessInterval(context, actionName);
        // Strictly greater, so a run whose elapsed time equals the interval is refused. With
        // lastTime 1000 and interval 500, curTime 1500 gives false and 1501 gives true. A lastTime
        // of 0 passes once curTime exceeds the interval.
        if ((curTime - lastTime) > timeInterval) {
            businessEnable = true;
        } else {
            businessEnable = false;
        }
        jli.i(TAG + "Config", "is " + actionName + " businessTime:" + businessEnable +
                ",curTime:" + curTime + ",lastBusinessTime:" + lastTime + ",businessInterval:" + timeInterval);
        return businessEnable;
    }

    /**
     * 数据传递，用于子类执行业务操作所需的数据的传递，由子类自行定义
     *
     * @param context 上下文
     * @return 需要传递的数据对象
     */
    public Object transfer(Context context) {
        // Defaults to null; subclasses override it to hand data to their own work.
        return null;
    }

    /**
     * 执行du业务的执行类.
     */
    public final class BusinessRunnable implements Runnable {

        /** 当前执行业务的上下文. */
        private Context context;
        private String actionName;

        /**
         * 初始化信息.
         *
         * @param context 上下文，用于业务操作
         */
        BusinessRunnable(Context context, String actionName) {
            // This is an inner class, so it keeps its enclosing action and run() dispatches to
            // that subclass's doBusiness.
            this.context = context;
            this.actionName = actionName;
        }

        /**
         * 执行子类的处理逻辑.
         */
        @Override
        public final void run() {
            // 执行
            try {
                JDeviceSimInfo.updateLastBusinessTime(context, actionName);
                doBusiness(context);
            } catch (Throwable e) {
                // Any Throwable from doBusiness, including Errors, stops here and is only printed,
                // so it never reaches the thread running the task.
                e.printStackTrace();
            }
        }
    }


    protected abstract void doBusiness(Context context);

    /**
     * 向业务执行队列添加业务操作（该方法适用于可同时进行多个业务操作)
     *
     * @param context 上下文
     */
    public void executeAction(Context context) {
        String actionName = init(context);
        // Both checks are evaluated before the test, so the interval log line is written even when
        // the ability is disabled.
        boolean isActionEnables = isActionEnable(context, actionName);
        boolean isBusinessEnables = isBusinessEnable(context, actionName);
        jli.d(TAG, "executeAction " + actionName + " isActionEnable:" + isActionEnables + ",isBusinessEnables:" + isBusinessEnables);
        if (isActionEnables && isBusinessEnables) {
            Runnable currentBussinessRunnable = new BusinessRunnable(context, actionName);
            // Every action submits under the shared TAG key.
            TaskUtils.submitTask(TAG, currentBussinessRunnable);
        }
    }

    /**
     * 向以业务名称命名的队列添加业务操作
     *
     * @param context 上下文
     */
    public void executeActionSingle(Context context) {
        String actionName = init(context);
        boolean isActionEnables = isActionEnable(context, actionName);
        boolean isBusinessEnables = isBusinessEnable(context, actionName);
        jli.d(TAG, "executeActionSingle " + actionName + " isActionEnable:" + isActionEnables + ",isBusinessEnables:" + isBusinessEnables);
        if (isActionEnables && isBusinessEnables) {
            Runnable currentBussinessRunnable = new BusinessRunnable(context, actionName);
            // The action name is the key, so each action gets its own queue and other actions
            // don't share it.
            TaskUtils.submitTask(actionName, currentBussinessRunnable);
        }
    }
}
