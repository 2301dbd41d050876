/*
 * Room entity for the medicine table that holds one medicine: its national code, name,
 * description, prescription flag, several leaflet sections kept as lists, the serialized source
 * XML, and the expiry date, lot and serial that the caller supplies. getDetalleMedicamento builds
 * instances from a DOM document. It walks the element children of the root, reads tagged values
 * through Utils helpers and three private list builders, and stores the whole document as text in
 * textoHml. The expiry, lot and serial must be set before setId_medicine, because that setter
 * appends them to form the composite id, and getRealId later cuts that id back to its first five
 * characters.
 */
package com.lanleren.accessiblemedicine.model.detail;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanleren.accessiblemedicine.utils.Constants;
import com.lanleren.accessiblemedicine.utils.Utils;

import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Entity(tableName = "medicine")
public class MedicineDetail {

    // AÑADIDOS PARA LA APP
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "idHistorial")
    private int idHistorial;

    /**
     * Composite id: the base id from the XML followed by fechaCaducidad, lote and numeroSerie, as
     * built by setId_medicine.
     */
    @ColumnInfo(name = "id_medicine")
    private String id_medicine = "";
    @ColumnInfo(name = "fechaCaducidad")
    private String fechaCaducidad = "";
    @ColumnInfo(name = "lote")
    private String lote = "";
    /**
     * Starts as an empty string so that setId_medicine can call isEmpty on it before any serial
     * has been set.
     */
    @ColumnInfo(name = "numeroSerie")
    private String numeroSerie = "";


    // Atributos normales
    @ColumnInfo(name = "codNacional")
    private String codNacional;
    @ColumnInfo(name = "nombre")
    private String nombre;
    @ColumnInfo(name = "descripcion")
    private String descripcion;
    @ColumnInfo(name = "conReceta")
    private boolean conReceta;

    @ColumnInfo(name = "aceptaMedicinaCaducada")
    private boolean aceptaMedicinaCaducada;
    @ColumnInfo(name = "aceptaMedicinaCaducaEnUnMes")
    private boolean aceptaMedicinaCaducaEnUnMes;

    // Atributos del XML
    @ColumnInfo(name = "composicionPor")
    private String composicionPor;
    @ColumnInfo(name = "formaFarmaceutica")
    private String formaFarmaceutica;
    @ColumnInfo(name = "queEs")
    private ArrayList<String> queEs;
    @ColumnInfo(name = "composicion")
    private ArrayList<Composition> composicion;
    @ColumnInfo(name = "contraindicaciones")
    private ArrayList<String> contraindicaciones;
    @ColumnInfo(name = "conservaciones")
    private ArrayList<String> conservaciones;
    @ColumnInfo(name = "consejos")
    private ArrayList<Consejos> consejos;
    @ColumnInfo(name = "indicaciones")
    private ArrayList<String> indicaciones;
    @ColumnInfo(name = "precauciones")
    private ArrayList<String> precauciones;
    @ColumnInfo(name = "reaccionesAdversas")
    private ArrayList<String> reaccionesAdversas;
    @ColumnInfo(name = "epigrafes")
    private ArrayList<Epigraph> epigrafes;
    @ColumnInfo(name = "excipientes")
    private ArrayList<String> excipientes;
    @ColumnInfo(name = "interacciones")
    private ArrayList<String> interacciones;
    @ColumnInfo(name = "textoHml")
    private String textoHml;

    /**
     * getDetalleMedicamento never changes this flag, so parsed instances keep true until a caller
     * sets it.
     */
    @ColumnInfo(name = "guardadoParaTodos")
    private boolean guardadoParaTodos = true;


    public int getIdHistorial() {
        return idHistorial;
    }

    public void setIdHistorial(int idHistorial) {
        this.idHistorial = idHistorial;
    }

    public String getId_medicine() {
        return this.id_medicine;
    }

    /**
     * Expects id_medicine to hold at least five characters; substring throws
     * StringIndexOutOfBoundsException on a shorter or empty id.
     */
    public String getRealId() {
        return this.id_medicine.substring(0, 5);
    }


    /**
     * Builds a composite id from the current fechaCaducidad, lote and numeroSerie, so those three
     * must be set before this call. If the value already ends with that suffix, it is stored as
     * is, so setting the same id again does not append the suffix twice. For example, "ABCDE" with
     * date "0125", lot "L1" and serial "S9" becomes "ABCDE0125L1S9". With an empty numeroSerie no
     * suffix is added. A null numeroSerie makes isEmpty throw.
     */
    public void setId_medicine(String id_medicine) {
        if (this.numeroSerie.isEmpty() || id_medicine.endsWith(fechaCaducidad + lote + numeroSerie)) {
            this.id_medicine = id_medicine;
        } else {
            this.id_medicine = id_medicine + fechaCaducidad + lote + numeroSerie;
        }

    }

    /**
     * Maps a null code to an empty string; the field itself still holds null.
     */
    public String getCodNacional() {
        return codNacional != null ? codNacional : "";
    }

    public void setCodNacional(String codNacional) {
        this.codNacional = codNacional;

    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public boolean isConReceta() {
        return conReceta;
    }

    public void setConReceta(boolean conReceta) {
        this.conReceta = conReceta;
    }

    public boolean isAceptaMedicinaCaducada() {
        return aceptaMedicinaCaducada;
    }

    public void setAceptaMedicinaCaducada(boolean aceptaMedicinaCaducada) {
        this.aceptaMedicinaCaducada = aceptaMedicinaCaducada;
    }

    public boolean isAceptaMedicinaCaducaEnUnMes() {
        return aceptaMedicinaCaducaEnUnMes;
    }

    public void setAceptaMedicinaCaducaEnUnMes(boolean aceptaMedicinaCaducaEnUnMes) {
        this.aceptaMedicinaCaducaEnUnMes = aceptaMedicinaCaducaEnUnMes;
    }

    public String getComposicionPor() {
        return composicionPor;
    }

    public void setComposicionPor(String composicionPor) {
        this.composicionPor = composicionPor;
    }

    public String getFormaFarmaceutica() {
        return formaFarmaceutica;
    }

    public void setFormaFarmaceutica(String formaFarmaceutica) {
        this.formaFarmaceutica = formaFarmaceutica;
    }

    public ArrayList<String> getQueEs() {
        return queEs;
    }

    public void setQueEs(ArrayList<String> queEs) {
        this.queEs = queEs;
    }

    public ArrayList<Composition> getComposicion() {
        return composicion;
    }

    public void setComposicion(ArrayList<Composition> composicion) {
        this.composicion = composicion;
    }

    public ArrayList<String> getContraindicaciones() {
        return contraindicaciones;
    }

    public void setContraindicaciones(ArrayList<String> contraindicaciones) {
        this.contraindicaciones = contraindicaciones;
    }

    public ArrayList<String> getConservaciones() {
        return conservaciones;
    }

    public void setConservaciones(ArrayList<String> conservaciones) {
        this.conservaciones = conservaciones;
    }

    public ArrayList<Consejos> getConsejos() {
        return consejos;
    }

    public void setConsejos(ArrayList<Consejos> consejos) {
        this.consejos = consejos;
    }

    public ArrayList<String> getIndicaciones() {
        return indicaciones;
    }

    public void setIndicaciones(ArrayList<String> indicaciones) {
        this.indicaciones = indicaciones;
    }

    public ArrayList<String> getPrecauciones() {
        return precauciones;
    }

    public void setPrecauciones(ArrayList<String> precauciones) {
        this.precauciones = precauciones;
    }

    public ArrayList<String> getReaccionesAdversas() {
        return reaccionesAdversas;
    }

    public void setReaccionesAdversas(ArrayList<String> reaccionesAdversas) {
        this.reaccionesAdversas = reaccionesAdversas;
    }

    public ArrayList<Epigraph> getEpigrafes() {
        return epigrafes;
    }

    public void setEpigrafes(ArrayList<Epigraph> epigrafes) {
        this.epigrafes = epigrafes;
    }

    public ArrayList<String> getExcipientes() {
        return excipientes;
    }

    public void setExcipientes(ArrayList<String> excipientes) {
        this.excipientes = excipientes;
    }

    public ArrayList<String> getInteracciones() {
        return interacciones;
    }

    public void setInteracciones(ArrayList<String> interacciones) {
        this.interacciones = interacciones;
    }

    public String getTextoHml() {
        return textoHml;
    }

    public void setTextoHml(String textoHml) {
        this.textoHml = textoHml;
    }

    /**
     * Unlike getLote and getNumeroSerie, this returns null unchanged if null was set.
     */
    public String getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(String fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    /**
     * Maps a null lot to an empty string; the stored field keeps null.
     */
    public String getLote() {
        return lote != null ? lote : "";
    }

    public void setLote(String lote) {
        this.lote = lote;
    }

    public String getNumeroSerie() {
        return numeroSerie != null ? numeroSerie : "";
    }

    /**
     * Passing null here makes the next setId_medicine throw, since that setter calls isEmpty on
     * this field.
     */
    public void setNumeroSerie(String numeroSerie) {
        this.numeroSerie = numeroSerie;
    }

    @Override
    public String toString() {
        // Returns null when no name has been set.
        return nombre;
    }

    //FUNCIONES PROPIAS PARA CREAR EL MODELO DESDE EL DOCUMENTO
    public static MedicineDetail getDetalleMedicamento(Document document, String fechaCaducidad, String lote, String numeroSerie, Boolean aceptaMedicinaCaducada, Boolean aceptaMedicinaCaducaEnUnMes) {
        // Passes a null id, so idHistorial stays 0, which Room treats as unset and replaces with a
        // generated key on insert.
        return getDetalleMedicamento(document, fechaCaducidad, lote, numeroSerie, aceptaMedicinaCaducada, aceptaMedicinaCaducaEnUnMes, null);
    }

    /**
     * Returns null when the document is null (the NullPointerException is caught below) or has no
     * root element. Otherwise it returns an instance even when the root has no element children,
     * and that instance then carries only the field defaults.
     */
    public static MedicineDetail getDetalleMedicamento(Document document, String fechaCaducidad, String lote, String numeroSerie, Boolean aceptaMedicinaCaducada, Boolean aceptaMedicinaCaducaEnUnMes, Integer id) {
        MedicineDetail medicineDetail = null;
        try {
            Node root = document.getDocumentElement();
            if (root != null) {
                medicineDetail = new MedicineDetail();
                // getChildNodes also includes text and comment nodes; the type check below keeps
                // only elements.
                NodeList nList = root.getChildNodes();
                if (nList != null && nList.getLength() > 0) {

                    // Every element child of the root fills the same instance and overwrites all
                    // its fields, so when the root has several element children, the values from
                    // the last one remain.
                    for (int i = 0; i < nList.getLength(); i++) {

                        Node nNode = nList.item(i);
                        if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                            Element eElement = (Element) nNode;

                            // Recogemos los nodos del XML
                            NodeList nodelist_id = eElement.getElementsByTagName("id");
                            // getElementsByTagName matches descendants at any depth, so a tag
                            // nested inside another section of this element is found as well.
                            NodeList nodeList_codNacional = eElement.getElementsByTagName("codigo_nacional");
                            NodeList nodeList_nombre = eElement.getElementsByTagName("nombre");
                            NodeList nodeList_descripcion = eElement.getElementsByTagName("descripcion");
                            // Any non-empty text in the receta node sets conReceta to true; only
                            // empty text gives false.
                            NodeList nodeList_conreceta = eElement.getElementsByTagName("receta");
                            NodeList nodeList_composicionPor = eElement.getElementsByTagName("composicion_por");

                            NodeList nodeList_formafarmaceutica = eElement.getElementsByTagName("Forma_Farmaceutica");
                            NodeList nodeList_queEs = eElement.getElementsByTagName("QUE_ES");
                            NodeList nodeList_composicion = eElement.getElementsByTagName("COMPOSICION");
                            NodeList nodeList_datosConservacion = eElement.getElementsByTagName("DATOS_CONSERVACION");
                            NodeList nodeList_contraindicaciones = eElement.getElementsByTagName("CONTRAINDICACIONES");
                            NodeList nodeList_indicaciones = eElement.getElementsByTagName("INDICACIONES");
                            NodeList nodeList_consejos = eElement.getElementsByTagName("CONSEJOS");
                            NodeList nodeList_precauciones = eElement.getElementsByTagName("PRECAUCIONES");
                            NodeList nodeList_reaccionesAdversas = eElement.getElementsByTagName("REACCIONES_ADVERSAS");
                            NodeList nodeList_epigrafes = eElement.getElementsByTagName("EPIGRAFES");
                            NodeList nodeList_excipientes = eElement.getElementsByTagName("EXCIPIENTES");
                            NodeList nodeList_interacciones = eElement.getElementsByTagName("INTERACCIONES");

                            // Situo los datos en el modelo
                            boolean conreceta = (!Utils.getValorNodo(nodeList_conreceta).isEmpty()) ? true : false;

                            //Situo los datos dentro del modelo.
                            ArrayList<String> queEs = Utils.getArrayValores(nodeList_queEs, "actividad");
                            // The three list builders return null unless exactly one container
                            // element exists. They throw when a record lacks one of the listed
                            // tags, which ends parsing in the catch below.
                            ArrayList<Composition> composition = getComposicion(nodeList_composicion, Constants.TAG_XML_REGISTRO, new String[]{Constants.TAG_XML_PRINCIPIOACTIVO, Constants.TAG_XML_CANTIDAD, Constants.TAG_XML_UNIDADES});
                            ArrayList<String> contraindicaciones = Utils.getArrayValores(nodeList_contraindicaciones, "enfermedad");
                            ArrayList<String> conservaciones = Utils.getArrayValores(nodeList_datosConservacion, "dato");
                            ArrayList<String> indicaciones = Utils.getArrayValores(nodeList_indicaciones, "enfermedad");
                            ArrayList<Consejos> consejos = getConsejos(nodeList_consejos, Constants.TAG_XML_REGISTRO, new String[]{Constants.TAG_XML_MENSAJE, Constants.TAG_XML_CODMENSAJE});
                            ArrayList<String> precauciones = Utils.getArrayValores(nodeList_precauciones, "enfermedad");
                            ArrayList<String> reaccionesAdversas = Utils.getArrayValores(nodeList_reaccionesAdversas, "enfermedad");
                            ArrayList<Epigraph> epigrafes = getEpigrafes(nodeList_epigrafes, Constants.TAG_XML_REGISTRO, new String[]{Constants.TAG_XML_EPIGRAFE, Constants.TAG_XML_TEXTO});
                            ArrayList<String> excipientes = Utils.getArrayValores(nodeList_excipientes, "EXCIPIENTE");
                            ArrayList<String> interacciones = Utils.getArrayValores(nodeList_interacciones, "PRINCIPIO_ACTIVO");

                            // Establecemos los datos
                            medicineDetail.setFechaCaducidad((fechaCaducidad != null) ? fechaCaducidad : "");
                            // Null lot, serial and expiry arguments become empty strings, and null
                            // Boolean flags become false.
                            medicineDetail.setLote((lote != null) ? lote : "");
                            medicineDetail.setNumeroSerie((numeroSerie != null) ? numeroSerie : "");
                            medicineDetail.setAceptaMedicinaCaducada((aceptaMedicinaCaducada != null) ? aceptaMedicinaCaducada : false);
                            medicineDetail.setAceptaMedicinaCaducaEnUnMes((aceptaMedicinaCaducaEnUnMes != null) ? aceptaMedicinaCaducaEnUnMes : false);

                            // Must come after the expiry, lot and serial setters above, because
                            // setId_medicine reads them. For example, XML id "ABCDE" with date
                            // "0125", lot "L1" and serial "S9" is stored as "ABCDE0125L1S9".
                            medicineDetail.setId_medicine(Utils.getValorNodo(nodelist_id));
                            medicineDetail.setCodNacional(Utils.getValorNodo(nodeList_codNacional));
                            medicineDetail.setNombre(Utils.getValorNodo(nodeList_nombre));
                            medicineDetail.setDescripcion(Utils.getValorNodo(nodeList_descripcion));
                            medicineDetail.setConReceta(conreceta);
                            medicineDetail.setQueEs(queEs);
                            medicineDetail.setComposicion(composition);
                            medicineDetail.setConsejos(consejos);
                            medicineDetail.setContraindicaciones(contraindicaciones);
                            medicineDetail.setConservaciones(conservaciones);
                            medicineDetail.setIndicaciones(indicaciones);
                            medicineDetail.setPrecauciones(precauciones);
                            medicineDetail.setReaccionesAdversas(reaccionesAdversas);
                            medicineDetail.setEpigrafes(epigrafes);
                            medicineDetail.setExcipientes(excipientes);
                            medicineDetail.setInteracciones(interacciones);
                            medicineDetail.setComposicionPor(Utils.getValorNodo(nodeList_composicionPor));
                            medicineDetail.setFormaFarmaceutica(Utils.getValorNodo(nodeList_formafarmaceutica));
                            // Serializes the whole document, not only this element, so every pass
                            // of the loop stores the same text.
                            medicineDetail.setTextoHml(getStringXml(document));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only printed. Any instance created before the failure is still returned,
            // holding whatever the setters wrote until then.
            e.printStackTrace();
        }
        // The history id is applied after the catch, so it is also set when parsing failed
        // partway.
        if (id != null && medicineDetail != null) {
            medicineDetail.setIdHistorial(id);
        }
        return medicineDetail;
    }

    /**
     * Turns the single EPIGRAFES container into one Epigraph for each record element found under
     * it, in document order.
     */
    private static ArrayList<Epigraph> getEpigrafes(NodeList nodeList_epigrafes, String rootPath, String[] paths) {
        ArrayList<Epigraph> list = null;
        // Exactly one container is required; with zero or several, the result is null rather than
        // an empty list. A container with no records gives an empty list.
        if (nodeList_epigrafes != null && nodeList_epigrafes.getLength() == 1) {
            list = new ArrayList<>();
            Element eElement = (Element) nodeList_epigrafes.item(0);
            // Records are matched at any depth below the container, not only as direct children.
            NodeList nList = eElement.getElementsByTagName(rootPath);
            if (nList != null && nList.getLength() > 0) {
                for (int i = 0; i < nList.getLength(); i++) {
                    eElement = (Element) nList.item(i);
                    Epigraph object = new Epigraph();
                    for (String key : paths) {
                        // item(0) is null when a record lacks this tag, so getTextContent throws
                        // NullPointerException, which the caller's catch handles. With repeated
                        // tags, only the first is read.
                        String result = eElement.getElementsByTagName(key).item(0).getTextContent().trim();
                        if (key.equals(Constants.TAG_XML_EPIGRAFE)) {
                            // The epigraph tag goes to setNombe and the text tag to setTexto; any
                            // other key in paths is ignored.
                            object.setNombe(result);
                        } else {
                            if (key.equals(Constants.TAG_XML_TEXTO)) {
                                object.setTexto(result);
                            }
                        }
                    }
                    list.add(object);
                }
            }
        }
        return list;
    }

    /**
     * Uses the same scheme as getEpigrafes. A record holding the active-ingredient, quantity and
     * units tags yields one Composition with those three trimmed texts; null unless exactly one
     * container exists.
     */
    private static ArrayList<Composition> getComposicion(NodeList nodeList, String rootPath, String[] paths) {
        ArrayList<Composition> list = null;
        if (nodeList != null && nodeList.getLength() == 1) {
            list = new ArrayList<>();
            Element eElement = (Element) nodeList.item(0);
            NodeList nList = eElement.getElementsByTagName(rootPath);
            if (nList != null && nList.getLength() > 0) {
                for (int i = 0; i < nList.getLength(); i++) {
                    eElement = (Element) nList.item(i);
                    Composition object = new Composition();
                    for (String key : paths) {
                        // Throws NullPointerException when the record lacks this tag; surrounding
                        // whitespace is trimmed from the text.
                        String result = eElement.getElementsByTagName(key).item(0).getTextContent().trim();
                        if (key.equals(Constants.TAG_XML_PRINCIPIOACTIVO)) {
                            object.setPrincipioActivo(result);
                        } else if (key.equals(Constants.TAG_XML_CANTIDAD)) {
                            object.setCantidad(result);
                        } else if (key.equals(Constants.TAG_XML_UNIDADES)) {
                            object.setUnidades(result);
                        }
                    }
                    list.add(object);
                }
            }
        }
        return list;
    }

    /**
     * Uses the same scheme for advice records. Each record gives one Consejos with its message and
     * message code; null unless exactly one container exists.
     */
    private static ArrayList<Consejos> getConsejos(NodeList nodeList, String rootPath, String[] paths) {
        ArrayList<Consejos> list = null;
        if (nodeList != null && nodeList.getLength() == 1) {
            list = new ArrayList<>();
            Element eElement = (Element) nodeList.item(0);
            NodeList nList = eElement.getElementsByTagName(rootPath);
            if (nList != null && nList.getLength() > 0) {
                for (int i = 0; i < nList.getLength(); i++) {
                    eElement = (Element) nList.item(i);
                    Consejos object = new Consejos();
                    for (String key : paths) {
                        // A record missing either tag throws here, which aborts the whole parse in
                        // getDetalleMedicamento.
                        String result = eElement.getElementsByTagName(key).item(0).getTextContent().trim();
                        if (key.equals(Constants.TAG_XML_MENSAJE)) {
                            object.setMensaje(result);
                        } else if (key.equals(Constants.TAG_XML_CODMENSAJE)) {
                            object.setCodMensaje(result);
                        }
                    }
                    list.add(object);
                }
            }
        }
        return list;
    }

    /**
     * Returns an empty string for a null document or when serialization fails, so textoHml is
     * never null after parsing.
     */
    private static String getStringXml(Document document) {
        String xml = "";
        if (document != null) {
            try {
                // Obtenemos la estructura de transformación del DOM
                Transformer transformer = TransformerFactory.newInstance().newTransformer();

                // Serializamos el documento sin declaración XML y sin saltos de línea
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                StringWriter writer = new StringWriter();
                transformer.transform(new DOMSource(document), new StreamResult(writer));
                // Strips every carriage return and line feed, wherever they occur. For example,
                // "<a>\r\n<b/></a>" becomes "<a><b/></a>". Newlines inside text content are
                // removed as well.
                xml = writer.getBuffer().toString().replaceAll("\n|\r", "");
            } catch (Exception e) {
                // The failure is only printed, and xml keeps its empty-string value.
                e.printStackTrace();
            }

        }
        return xml;
    }


    public boolean isGuardadoParaTodos() {
        return guardadoParaTodos;
    }

    /**
     * Only stored and read back through these accessors; no other logic in this class uses it.
     */
    public void setGuardadoParaTodos(boolean guardadoParaTodos) {
        this.guardadoParaTodos = guardadoParaTodos;
    }
}
