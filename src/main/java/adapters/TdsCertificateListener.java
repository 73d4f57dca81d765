package adapters;

import com.brareno.bean.responsebean.TDSCertificateBean;

/**
 * Told which TDS certificate row's download was tapped (TDSDownloadActivity).
 */
public interface TdsCertificateListener {
    void onDownloadClick(TDSCertificateBean tdsCertificateBean);
}
