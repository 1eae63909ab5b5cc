/*
 * Describes a rail network and how it is shown. registerLines adds each station under a four-digit
 * code and a name, chains each line's codes in order with one value per segment, and then joins
 * codes that share an interchange using value 5. getLineStyle picks a StationMeta from the first
 * characters of a station's label, holding a colour, Color.WHITE and a line name. It builds the
 * shared static table on the first call. The other methods return fixed Portuguese UI labels, the
 * default code "0120" and the prefix "s-", or hand off to RouteDefaults constants.
 */
package app.route;

import android.graphics.Color;

import app.model.MetroMap;
import app.model.Station;
import app.model.StationMeta;

import java.util.HashMap;

public class MetroRouteSource implements RouteSource {

    /**
     * Static, so every instance shares it. getLineStyle fills it on the first call that finds it
     * null. A map assigned from outside before that call is used as it is, without the built-in
     * entries. Keys are two-character line prefixes plus the three-character "083".
     */
    public static HashMap<String, StationMeta> lineStyles;
    /**
     * The four label getters return fixed Portuguese strings directly. RouteDefaults supplies only
     * the local label, the time unit and the flags.
     */
    @Override
    public String getRoutesLabel() {
        return "Rotas";
    }
    @Override
    public String getDepartureLabel() {
        return "Partida";
    }
    @Override
    public String getDestinationLabel() {
        return "Destino";
    }
    @Override
    public String getCloseLabel() {
        return "Fechar";
    }

    /**
     * Returns the style of a station's line, chosen from the first characters of its label. A null
     * label throws NullPointerException, and a label shorter than two characters throws
     * StringIndexOutOfBoundsException from substring.
     */
    @Override
    public StationMeta getLineStyle(Station station){

        String key;
        // The three-character test must come first, because every label starting with "083" also
        // starts with "08". For example, "0831" gives key "083" while "0829" gives "08", so the
        // two Itapevi codes 0829 and 0830 get different entries.
        if (station.label.startsWith("083"))
            key = "083";
        else
            key = station.label.substring(0, 2);

        StationMeta meta;

        // Both branches end in the same lookup. A key with no entry, such as "06" or "14", makes
        // the method return null, so callers must handle a missing style.
        if (lineStyles != null){
            meta = lineStyles.get(key);
        } else{
            // Built only once. Color.parseColor turns each "#rrggbb" string into an ARGB int, and
            // a malformed string would throw IllegalArgumentException here on the first lookup.
            // The "083" entry repeats the "08" colour under its own name.
            lineStyles = new HashMap<String, StationMeta>();
            lineStyles.put("01", new StationMeta(Color.parseColor("#1759a1"), Color.WHITE, "Linha 1 Azul - Blue"));
            lineStyles.put("02", new StationMeta(Color.parseColor("#008266"), Color.WHITE, "Linha 2 Verde - Green"));
            lineStyles.put("03", new StationMeta(Color.parseColor("#ee4a42"), Color.WHITE, "Linha 3 Vermelha - Red"));
            lineStyles.put("04", new StationMeta(Color.parseColor("#ffd423"), Color.WHITE, "Linha 4 Amarela - Yellow"));
            lineStyles.put("05", new StationMeta(Color.parseColor("#7d57a1"), Color.WHITE, "Linha 5 Lilás - Lilac"));
            lineStyles.put("07", new StationMeta(Color.parseColor("#a12e6b"), Color.WHITE, "Linha 7 Rubi - Ruby"));
            lineStyles.put("08", new StationMeta(Color.parseColor("#9e9e97"), Color.WHITE, "Linha 8 Diamante - Diamond"));
            lineStyles.put("083", new StationMeta(Color.parseColor("#9e9e97"), Color.WHITE, "Linha 8 Diamante extensão - Diamond"));
            lineStyles.put("09", new StationMeta(Color.parseColor("#00a88f"), Color.WHITE, "Linha 9 Esmeralda - Emerald"));
            lineStyles.put("10", new StationMeta(Color.parseColor("#007f91"), Color.WHITE, "Linha 10 Turquesa - Turquoise"));
            lineStyles.put("11", new StationMeta(Color.parseColor("#f05735"), Color.WHITE, "Linha 11 Coral"));
            lineStyles.put("12", new StationMeta(Color.parseColor("#264a8a"), Color.WHITE, "Linha 12 Safira - Sapphire"));
            lineStyles.put("13", new StationMeta(Color.parseColor("#00ab61"), Color.WHITE, "Linha 13 Jade"));
            lineStyles.put("15", new StationMeta(Color.parseColor("#878f91"), Color.WHITE, "Linha 15 Prata - Silver"));
            meta = lineStyles.get(key);
        }
        return meta;
    }


    /**
     * Each of these overrides passes this to RouteDefaults. Those methods ignore the argument and
     * return constants: "Local", English on, directions off, filter off, search on and "mins".
     */
    @Override
    public String getLocalLabel() {
        return RouteDefaults.getLocalLabelDefault(this);
    }
    @Override
    public String getDefaultStationCode(){
        return "0120"; // Sé
    }

    @Override
    public boolean isEnglishDefault() {
        return RouteDefaults.isEnglishDefault(this);
    }
    @Override
    public boolean hasDirections() {
        return RouteDefaults.hasDirectionsDefault(this);
    }
    @Override
    public boolean isFilterEnabled() {
        return RouteDefaults.isFilterEnabledDefault(this);
    }

    @Override
    public boolean isSearchEnabled() {
        return RouteDefaults.isSearchEnabledDefault(this);
    }
    @Override
    public String getTimeUnit() {
        return RouteDefaults.getTimeUnitDefault(this);
    }

    @Override
    public String getStationIdPrefix() {
        return "s-";
    }

    /**
     * For each line, every code is added with addStation before linkRoutes names it, and addLink
     * calls for interchanges come after all lines are built. A station served by several lines
     * gets one code per line, e.g. Sé as 0120 and 0315.
     */
    @Override
    public void registerLines(MetroMap map) {

        map.addStation("0110", "Tucuruvi", null);
        map.addStation("0111", "Parada Inglesa", null);
        map.addStation("0112", "Jardim São Paulo-Ayrton Senna", null);
        map.addStation("0113", "Santana", null);
        map.addStation("0114", "Carandiru", null);
        map.addStation("0115", "Portuguesa-Tietê", null);
        map.addStation("0116", "Armênia", null);
        map.addStation("0117", "Tiradentes", null);
        map.addStation("0118", "Luz", null);
        map.addStation("0119", "São Bento", null);
        map.addStation("0120", "Sé", null);
        map.addStation("0121", "Japão-Liberdade", null);
        map.addStation("0122", "São Joaquim", null);
        map.addStation("0123", "Vergueiro", null);
        map.addStation("0124", "Paraíso", null);
        map.addStation("0125", "Ana Rosa", null);
        map.addStation("0126", "Vila Mariana", null);
        map.addStation("0127", "Santa Cruz", null);
        map.addStation("0128", "Praça da Árvore", null);
        map.addStation("0129", "Saúde", null);
        map.addStation("0130", "São Judas", null);
        map.addStation("0131", "Conceição", null);
        map.addStation("0132", "Jabaquara", null);
        // linkRoutes takes the codes in line order joined by dashes, plus a second dash string
        // with one value per adjacent pair: here 23 codes and 22 values. Every call in this method
        // keeps that one-fewer count. The first two characters of each code match the line's key
        // in the style table, 01 here.
        map.linkRoutes("0110-0111-0112-0113-0114-0115-0116-0117-0118-0119-0120-0121-0122-0123-0124-0125-0126-0127-0128-0129-0130-0131-0132", "2-2-2-1-2-2-2-2-2-1-2-2-2-2-1-2-2-2-1-2-2-2");


        map.addStation("0210", "Vila Madalena", null);
        map.addStation("0211", "Santuário Nossa Senhora de Fátima-Sumaré", null);
        map.addStation("0212", "Clínicas", null);
        map.addStation("0213", "Consolação", null);
        map.addStation("0214", "Trianon-Masp", null);
        map.addStation("0215", "Brigadeiro", null);
        map.addStation("0216", "Paraíso", null);
        map.addStation("0217", "Ana Rosa", null);
        map.addStation("0218", "Chácara Klabin", null);
        map.addStation("0219", "Santos-Imigrantes", null);
        map.addStation("0220", "Alto do Ipiranga", null);
        map.addStation("0221", "Sacomã", null);
        map.addStation("0222", "Tamanduateí", null);
        map.addStation("0223", "Vila Prudente", null);
        map.linkRoutes("0210-0211-0212-0213-0214-0215-0216-0217-0218-0219-0220-0221-0222-0223", "2-2-2-2-3-2-2-2-2-2-2-2-2");


        map.addStation("0310", "Palmeiras-Barra Funda", null);
        map.addStation("0311", "Marechal Deodoro", null);
        map.addStation("0312", "Santa Cecília", null);
        map.addStation("0313", "República", null);
        map.addStation("0314", "Anhangabaú", null);
        map.addStation("0315", "Sé", null);
        map.addStation("0316", "Pedro II", null);
        map.addStation("0317", "Brás", null);
        map.addStation("0318", "Bresser-Mooca", null);
        map.addStation("0319", "Belém", null);
        map.addStation("0320", "Tatuapé", null);
        map.addStation("0321", "Carrão", null);
        map.addStation("0322", "Penha", null);
        map.addStation("0323", "Vila Matilde", null);
        map.addStation("0324", "Guilhermina-Esperança", null);
        map.addStation("0325", "Patriarca-Vila Ré", null);
        map.addStation("0326", "Artur Alvim", null);
        map.addStation("0327", "Corinthians-Itaquera", null);
        map.linkRoutes("0310-0311-0312-0313-0314-0315-0316-0317-0318-0319-0320-0321-0322-0323-0324-0325-0326-0327", "2-2-2-3-2-2-2-2-2-3-2-2-2-2-2-2-3");


        map.addStation("0410", "São Paulo-Morumbi", null);
        map.addStation("0411", "Butantã", null);
        map.addStation("0412", "Pinheiros", null);
        map.addStation("0413", "Faria Lima", null);
        map.addStation("0414", "Fradique Coutinho", null);
        map.addStation("0415", "Oscar Freire", null);
        map.addStation("0416", "Paulista", null);
        map.addStation("0417", "Higienópolis-Mackenzie", null);
        map.addStation("0418", "República", null);
        map.addStation("0419", "Luz", null);
        map.linkRoutes("0410-0411-0412-0413-0414-0415-0416-0417-0418-0419", "2-2-2-1-3-2-2-2-2");


        map.addStation("0510", "Capão Redondo", null);
        map.addStation("0511", "Campo Limpo", null);
        map.addStation("0512", "Vila das Belezas", null);
        map.addStation("0513", "Giovanni Gronchi", null);
        map.addStation("0514", "Santo Amaro", null);
        map.addStation("0515", "Largo Treze", null);
        map.addStation("0516", "Adolfo Pinheiro", null);
        map.addStation("0517", "Alto da Boa Vista", null);
        map.addStation("0518", "Borba Gato", null);
        map.addStation("0519", "Brooklin", null);
        map.addStation("0520", "Campo Belo", null);
        map.addStation("0521", "Eucaliptos", null);
        map.addStation("0522", "Moema", null);
        map.addStation("0523", "AACD-Servidor", null);
        map.addStation("0524", "Hospital São Paulo", null);
        map.addStation("0525", "Santa Cruz", null);
        map.addStation("0526", "Chácara Klabin", null);
        map.linkRoutes("0510-0511-0512-0513-0514-0515-0516-0517-0518-0519-0520-0521-0522-0523-0524-0525-0526", "2-3-3-3-2-2-2-2-1-2-3-2-2-1-2-2");


        map.addStation("0710", "Jundiaí", null);
        map.addStation("0711", "Várzea Paulista", null);
        map.addStation("0712", "Campo Limpo Paulista", null);
        map.addStation("0713", "Botujuru", null);
        map.addStation("0714", "Francisco Morato", null);
        map.addStation("0715", "Baltazar Fidélis", null);
        map.addStation("0716", "Franco da Rocha", null);
        map.addStation("0717", "Caieiras", null);
        map.addStation("0718", "Perus", null);
        map.addStation("0719", "Vila Aurora", null);
        map.addStation("0720", "Jaraguá", null);
        map.addStation("0721", "Vila Clarice", null);
        map.addStation("0722", "Pirituba", null);
        map.addStation("0723", "Piqueri", null);
        map.addStation("0724", "Lapa", null);
        map.addStation("0725", "Água Branca", null);
        map.addStation("0726", "Palmeiras-Barra Funda", null);
        map.addStation("0727", "Luz", null);
        map.addStation("0728", "Brás", null);
        // This line ends at 0728 Brás, one of the five Brás codes joined pairwise further down.
        map.linkRoutes("0710-0711-0712-0713-0714-0715-0716-0717-0718-0719-0720-0721-0722-0723-0724-0725-0726-0727-0728", "8-8-5-10-4-3-6-5-5-3-3-5-3-3-3-3-7-4");

        map.addStation("0810", "Júlio Prestes", null);
        map.addStation("0811", "Palmeiras-Barra Funda", null);
        map.addStation("0812", "Lapa", null);
        map.addStation("0813", "Domingos de Moraes", null);
        map.addStation("0814", "Imperatriz Leopoldina", null);
        map.addStation("0815", "Presidente Altino", null);
        map.addStation("0816", "Osasco", null);
        map.addStation("0817", "Comandante Sampaio", null);
        map.addStation("0818", "Quitaúna", null);
        map.addStation("0819", "General Miguel Costa", null);
        map.addStation("0820", "Carapicuíba", null);
        map.addStation("0821", "Santa Terezinha", null);
        map.addStation("0822", "Antônio João", null);
        map.addStation("0823", "Barueri", null);
        map.addStation("0824", "Jardim Belval", null);
        map.addStation("0825", "Jardim Silveira", null);
        map.addStation("0826", "Jandira", null);
        map.addStation("0827", "Sagrado Coração", null);
        map.addStation("0828", "Engenheiro Cardoso", null);
        map.addStation("0829", "Itapevi", null);
        map.addStation("0830", "Itapevi", null);
        map.addStation("0831", "Santa Rita", null);
        map.addStation("0832", "Amador Bueno", null);
        map.linkRoutes("0810-0811-0812-0813-0814-0815-0816-0817-0818-0819-0820-0821-0822-0823-0824-0825-0826-0827-0828-0829", "4-3-3-3-3-3-3-3-2-3-2-3-3-2-2-3-3-2-3");
        map.linkRoutes("0830-0831-0832", "4-8");
        // Bridges the two pieces between the two Itapevi codes with value 5, the same value every
        // interchange link below uses.
        map.addLink("0829", "0830", 5);


        map.addStation("0910", "Osasco", null);
        map.addStation("0911", "Presidente Altino", null);
        map.addStation("0912", "Ceasa", null);
        map.addStation("0913", "Villa Lobos-Jaguaré", null);
        map.addStation("0914", "Cidade Universitária", null);
        map.addStation("0915", "Pinheiros", null);
        map.addStation("0916", "Hebraica-Rebouças", null);
        map.addStation("0917", "Cidade Jardim", null);
        map.addStation("0918", "Vila Olímpia", null);
        map.addStation("0919", "Berrini", null);
        map.addStation("0920", "Morumbi", null);
        map.addStation("0921", "Granja Julieta", null);
        map.addStation("0922", "Santo Amaro", null);
        map.addStation("0923", "Socorro", null);
        map.addStation("0924", "Jurubatuba", null);
        map.addStation("0925", "Autódromo", null);
        map.addStation("0926", "Primavera-Interlagos", null);
        map.addStation("0927", "Grajaú", null);
        map.linkRoutes("0910-0911-0912-0913-0914-0915-0916-0917-0918-0919-0920-0921-0922-0923-0924-0925-0926-0927", "4-3-2-3-4-2-2-2-2-3-3-4-2-3-5-3-2");


        map.addStation("1010", "Brás", null);
        map.addStation("1011", "Juventus-Mooca", null);
        map.addStation("1012", "Ipiranga", null);
        map.addStation("1013", "Tamanduateí", null);
        map.addStation("1014", "São Caetano do Sul-Prefeito Walter Braido", null);
        map.addStation("1015", "Utinga", null);
        map.addStation("1016", "Prefeito Saladino", null);
        map.addStation("1017", "Prefeito Celso Daniel-Santo André", null);
        map.addStation("1018", "Capuava", null);
        map.addStation("1019", "Mauá", null);
        map.addStation("1020", "Guapituba", null);
        map.addStation("1021", "Ribeirão Pires-Antônio Bespalec", null);
        map.addStation("1022", "Rio Grande da Serra", null);
        map.linkRoutes("1010-1011-1012-1013-1014-1015-1016-1017-1018-1019-1020-1021-1022", "3-3-3-4-5-2-3-5-5-4-6-7");


        map.addStation("1110", "Luz", null);
        map.addStation("1111", "Brás", null);
        map.addStation("1112", "Tatuapé", null);
        map.addStation("1113", "Corinthians-Itaquera", null);
        map.addStation("1114", "Dom Bosco", null);
        map.addStation("1115", "José Bonifácio", null);
        map.addStation("1116", "Guaianases", null);
        map.addStation("1117", "Antonio Gianetti Neto", null);
        map.addStation("1118", "Ferraz de Vasconcelos", null);
        map.addStation("1119", "Poá", null);
        map.addStation("1120", "Calmon Viana", null);
        map.addStation("1121", "Suzano", null);
        map.addStation("1122", "Jundiapeba", null);
        map.addStation("1123", "Braz Cubas", null);
        map.addStation("1124", "Mogi das Cruzes", null);
        map.addStation("1125", "Estudantes", null);
        map.linkRoutes("1110-1111-1112-1113-1114-1115-1116-1117-1118-1119-1120-1121-1122-1123-1124-1125", "4-6-12-4-3-3-4-4-4-2-4-7-5-5-3");


        map.addStation("1210", "Brás", null);
        map.addStation("1211", "Tatuapé", null);
        map.addStation("1212", "Engenheiro Goulart", null);
        map.addStation("1213", "USP Leste", null);
        map.addStation("1214", "Comendador Ermelino", null);
        map.addStation("1215", "São Miguel Paulista", null);
        map.addStation("1216", "Jardim Helena-Vila Mara", null);
        map.addStation("1217", "Itaim Paulista", null);
        map.addStation("1218", "Jardim Romano", null);
        map.addStation("1219", "Engenheiro Manoel Feio", null);
        map.addStation("1220", "Itaquaquecetuba", null);
        map.addStation("1221", "Aracaré", null);
        map.addStation("1222", "Calmon Viana", null);
        map.linkRoutes("1210-1211-1212-1213-1214-1215-1216-1217-1218-1219-1220-1221-1222", "6-14-3-3-7-3-3-3-3-4-4-4");


        map.addStation("1312", "Engenheiro Goulart", null);
        map.addStation("1313", "Guarulhos-CECAP", null);
        map.addStation("1314", "Aeroporto-Guarulhos", null);
        map.linkRoutes("1312-1313-1314", "10-3");


        map.addStation("1510", "Vila Prudente", null);
        map.addStation("1511", "Oratório", null);
        map.addStation("1512", "São Lucas", null);
        map.addStation("1513", "Camilo Haddad", null);
        map.addStation("1514", "Vila Tolstói", null);
        map.addStation("1515", "Vila União", null);
        map.addStation("1516", "Jardim Planalto", null);
        map.addStation("1517", "Sapopemba", null);
        map.addStation("1518", "Fazenda da Juta", null);
        map.addStation("1519", "São Mateus", null);
        map.linkRoutes("1510-1511-1512-1513-1514-1515-1516-1517-1518-1519", "3-2-3-2-3-2-3-2-3");

        // Each addLink call names two codes, so the four Luz codes 0118, 1110, 0727 and 0419 take
        // six calls, one per pair (4×3/2).
        map.addLink("0118", "1110", 5);
        map.addLink("0118", "0727", 5);
        map.addLink("0118", "0419", 5);
        map.addLink("1110", "0727", 5);
        map.addLink("1110", "0419", 5);
        map.addLink("0727", "0419", 5);

        // A station shared by two lines needs a single link, e.g. Sé 0120–0315 and Paraíso
        // 0124–0216.
        map.addLink("0120", "0315", 5);
        map.addLink("0124", "0216", 5);
        map.addLink("0125", "0217", 5);
        map.addLink("0127", "0525", 5);

        // Links are not limited to codes with the same name: 0213 Consolação is joined to 0416
        // Paulista.
        map.addLink("0213", "0416", 5);
        map.addLink("0218", "0526", 5);
        map.addLink("0222", "1013", 5);
        map.addLink("0223", "1510", 5);

        // Palmeiras-Barra Funda has three codes, 0310, 0811 and 0726, joined by all three pairs.
        map.addLink("0310", "0811", 5);
        map.addLink("0310", "0726", 5);
        map.addLink("0811", "0726", 5);

        map.addLink("0313", "0418", 5);
        // Brás has five codes, 0317, 1010, 0728, 1111 and 1210, so ten calls (5×4/2) from here
        // through the 1111–1210 link cover every pair.
        map.addLink("0317", "1010", 5);
        map.addLink("0317", "0728", 5);

        map.addLink("0317", "1111", 5);

        map.addLink("0317", "1210", 5);
        map.addLink("1010", "0728", 5);
        map.addLink("1010", "1111", 5);
        map.addLink("1010", "1210", 5);
        map.addLink("0728", "1111", 5);
        map.addLink("0728", "1210", 5);
        map.addLink("1111", "1210", 5);
        // Tatuapé's three codes, 0320, 1112 and 1211, are joined pairwise in three calls.
        map.addLink("0320", "1112", 5);
        map.addLink("0320", "1211", 5);
        map.addLink("1112", "1211", 5);

        map.addLink("0327", "1113", 5);
        map.addLink("0412", "0915", 5);
        map.addLink("0514", "0922", 5);
        map.addLink("0816", "0910", 5);
        map.addLink("0815", "0911", 5);
        map.addLink("1120", "1222", 5);
        map.addLink("1212", "1312", 5);
    }
}
