/*
 * Body for completing a task; Example sends a fresh one, so nextAssignee stays null.
 */
package welravio.platform.rest.restsdk.client.domain.task;

/**
 * 完成任务，nextAssignee 为空时由下一节点的第一个候选人处理
 */
public class TaskComplete {

    private String nextAssignee;

    public String getNextAssignee() {
        return nextAssignee;
    }

    public void setNextAssignee(String nextAssignee) {
        this.nextAssignee = nextAssignee;
    }
}
