package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selnelor.adwkod.ppqzst.datas.VerifyStepDatas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.AppHost;
import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class BankDataPresenterTest implements BankDataView {

    private StubBackend backend;
    private StubBackend.User user;
    private BankDataPresenter presenter;
    private boolean listed;
    private List banks;
    private String status;
    private VerifyStepDatas step;

    @Override
    public void user_msg_status(String status, VerifyStepDatas data) {
        this.status = status;
        this.step = data;
    }

    @Override
    public void set_bank_data(List list) {
        listed = true;
        banks = list;
    }

    @Before
    public void setUp() throws Exception {
        backend = AppHost.boot();
        backend.reset();
        user = AppHost.logIn(backend);
        presenter = new BankDataPresenter(Robolectric.buildActivity(AppCompatActivity.class).setup().get(), this);
    }

    @Test
    public void listsTheBackendsBanksAndSubmitsTheChoice() {
        presenter.requestBankList();
        AppHost.waitFor(() -> listed);
        assertEquals(new Gson().toJson(backend.banks), new Gson().toJson(banks));
        presenter.setBankList(banks.subList(1, 2));
        AppHost.waitFor(() -> status != null);
        assertEquals("1", status);
        assertEquals(Arrays.asList("008"), user.bankIds);
    }

    @Test
    public void failedListAndRefusedChoiceShowTheServersMessage() {
        backend.bankListError = "Layanan bank sedang gangguan";
        presenter.requestBankList();
        AppHost.waitFor(() -> listed);
        assertNull(banks);
        assertEquals("Layanan bank sedang gangguan", AppHost.dialogText());

        backend.bankListError = null;
        listed = false;
        presenter.requestBankList();
        AppHost.waitFor(() -> listed);
        backend.banks.remove(0);
        presenter.setBankList(banks.subList(0, 1));
        AppHost.waitFor(() -> status != null);
        assertEquals("0", status);
        assertEquals("Bank tidak dikenal", step.getMessage());
        assertEquals("Bank tidak dikenal", AppHost.dialogText());
    }
}
