/*
 * 示例：登录，列出业务分类和已部署的流程定义，启动流程实例，查询并完成自己的任务，打印流程跟踪。
 * 先启动 stubs/ 下的流程服务器替身，再运行：
 *   java -cp "target/classes:target/dependency/*" example/Example.java
 */

import welravio.platform.rest.restsdk.client.domain.design.UPerson;
import welravio.platform.rest.restsdk.client.domain.processdefinition.ProcessDefinitionQuery;
import welravio.platform.rest.restsdk.client.domain.repository.BpmCatalogVo;
import welravio.platform.rest.restsdk.client.domain.repository.ProcessDefVo;
import welravio.platform.rest.restsdk.client.domain.runtime.HistoryActivityVo;
import welravio.platform.rest.restsdk.client.domain.runtime.ProcessInstanceStart;
import welravio.platform.rest.restsdk.client.domain.task.TaskComplete;
import welravio.platform.rest.restsdk.client.domain.task.TaskQuery;
import welravio.platform.rest.restsdk.client.domain.task.TaskVo;
import welravio.platform.rest.restsdk.client.service.BpmDesignService;
import welravio.platform.rest.restsdk.client.service.BpmDesignServiceImpl;
import welravio.platform.rest.restsdk.client.service.ProcessDefinitionService;
import welravio.platform.rest.restsdk.client.service.ProcessDefinitionServiceImpl;
import welravio.platform.rest.restsdk.client.service.RepositoryService;
import welravio.platform.rest.restsdk.client.service.RepositoryServiceImpl;
import welravio.platform.rest.restsdk.client.service.RuntimeService;
import welravio.platform.rest.restsdk.client.service.RuntimeServiceImpl;
import welravio.platform.rest.restsdk.client.service.TaskService;
import welravio.platform.rest.restsdk.client.service.TaskServiceImpl;

/**
 * Walks one user through a full workflow round trip against the configured server: sign in, list
 * catalogs and the first page of definitions, start an instance of the first active definition,
 * complete that instance's tasks, then print its track. The person id returned by sign-in is
 * handed to every later service constructor, and the same ak/sk pair goes with every call. The
 * order matters, because the instance id returned by the start call is what both the task filter
 * and the track query use.
 */
public class Example {

    public static void main(String[] args) {
        // One ak/sk pair is passed to every call below.
        String ak = "demo-ak", sk = "demo-sk";

        BpmDesignService design = new BpmDesignServiceImpl();
        UPerson me = design.getUPerson("zhangsan", "zs123", ak, sk);
        System.out.println("signed in: " + me.getName() + " (" + me.getPersonUuid() + ")");
        // The person's uuid, not the account name, is the userId given to each service constructor
        // below.
        String userId = me.getPersonUuid();

        RepositoryService repository = new RepositoryServiceImpl(userId);
        for (BpmCatalogVo catalog : repository.getAllBpmCatalog(ak, sk)) {
            System.out.println("catalog: " + catalog.getId() + " " + catalog.getName());
        }

        ProcessDefinitionService definitions = new ProcessDefinitionServiceImpl(userId);
        ProcessDefinitionQuery definitionQuery = new ProcessDefinitionQuery();
        definitionQuery.setPageNo(1);
        definitionQuery.setPageSize(10);
        ProcessDefVo leave = null;
        // Only the first page of ten definitions is scanned, so an active definition beyond it is
        // never chosen.
        for (ProcessDefVo definition : definitions.getPrcessDefinitionByPage(definitionQuery, ak, sk).getList()) {
            System.out.println("deployed: " + definition.getDeploymentId() + " " + definition.getProcessName() + " active=" + definition.getActive());
            // The null check keeps the first active definition; later active ones are printed but
            // not picked. For example, with active flags 0, 1, 1 the second entry is picked.
            if (definition.getActive() == 1 && leave == null) {
                leave = definition;
            }
        }

        RuntimeService runtime = new RuntimeServiceImpl(userId);
        ProcessInstanceStart start = new ProcessInstanceStart();
        // The run relies on an active definition being on that page; the deployment id, not the
        // dbid or key, is what starts the instance.
        start.setDeploymentId(leave.getDeploymentId());
        start.setBusinessKey("LEAVE-2026-001");
        // The returned long id is kept to pick out this instance's tasks and to fetch its track.
        long processInstanceId = runtime.startProcessInstanceById(start, ak, sk);
        System.out.println("started process instance " + processInstanceId);

        TaskService tasks = new TaskServiceImpl(userId);
        TaskQuery taskQuery = new TaskQuery();
        taskQuery.setPageNo(1);
        taskQuery.setPageSize(10);
        for (TaskVo task : tasks.taskQuery(taskQuery, ak, sk).getList()) {
            System.out.println("my task: " + task.getTaskId() + " " + task.getActivityName() + " of instance " + task.getProcessInstanceId());
            // Tasks of other instances on the page are printed but left alone; == compares two
            // primitive longs here.
            if (task.getProcessInstanceId() == processInstanceId) {
                tasks.completeTask(task.getTaskId(), new TaskComplete(), ak, sk);
                System.out.println("completed task " + task.getTaskId());
            }
        }

        // The track call takes the instance id as a String, so the long is converted first.
        for (HistoryActivityVo step : runtime.getProcessTrack(String.valueOf(processInstanceId), ak, sk).getList()) {
            System.out.println("track: " + step.getActivityName() + " by " + step.getAssignee() + " (" + step.getAction() + ")");
        }
    }
}
