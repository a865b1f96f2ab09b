package app.editor;

public final class TaskRunnable implements Runnable {
    public final DalroRiaHost parent;

    public TaskRunnable(DalroRiaHost dalroRiaHost) {
        this.parent = dalroRiaHost;
    }

    @Override
    public final void run() {
        // parent.fragment and its presenter are read when run() executes, not at construction;
        // either being null throws NullPointerException.
        this.parent.fragment.getPresenter().onTaskRun();
    }
}
